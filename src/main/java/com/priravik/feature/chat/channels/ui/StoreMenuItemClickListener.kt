package com.priravik.feature.chat.channels.ui

import android.view.MenuItem
import com.priravik.tea.Store

/** A menu item's tap sent to its store, by kind: 0 the theme item switches the theme. */
class StoreMenuItemClickListener(private val kind: Int, private val store: Store<*, Unit, *>) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        store.accept(Unit)
        return true
    }
}
