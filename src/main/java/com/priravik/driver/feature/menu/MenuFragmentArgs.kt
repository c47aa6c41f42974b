package com.priravik.driver.feature.menu

import android.os.Bundle

/** The arguments of a menu screen (graph menu): the group code it shows and its title. */
class MenuFragmentArgs(val groupCode: String, val title: String?) {

    fun toBundle(): Bundle = Bundle().apply {
        putString("group_code", groupCode)
        putString("title", title)
    }

    class Builder(private val groupCode: String, private val title: String?) {
        fun build() = MenuFragmentArgs(groupCode, title)
    }

    companion object {
        /** A bundle without a group code is the root menu, "main". */
        @JvmStatic
        fun fromBundle(bundle: Bundle): MenuFragmentArgs =
            MenuFragmentArgs(bundle.getString("group_code") ?: "main", bundle.getString("title"))
    }
}
