package com.priravik.driver.core

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat

/** The order screens' buttons and notes in the theme's accent colour. */
object ViewTint {

    /** The views' backgrounds take the accent colour. */
    @JvmStatic
    fun tint(vararg views: View) {
        for (view in views) {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(accent(view)))
        }
    }

    /** The text takes the accent colour. */
    @JvmStatic
    fun tintAccent(view: TextView) {
        view.setTextColor(accent(view))
    }

    private fun accent(view: View): Int {
        val value = TypedValue()
        view.context.theme.resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true)
        return value.data
    }
}
