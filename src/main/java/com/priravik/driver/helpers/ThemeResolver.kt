package com.priravik.driver.helpers

import android.content.Context
import com.priravik.R

/** The theme a screen takes: the app's theme, or for a screen that only hosts dialogs the see-through one. */
object ThemeResolver {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun resolveTheme(context: Context, forDialog: Boolean = false): Int =
        if (forDialog) R.style.AppTheme_DialogHost else R.style.AppTheme
}
