package com.priravik.driver.theme

import android.content.Context
import com.priravik.R

/** The theme the app's screens are drawn in. */
object ThemeUtils {
    @JvmStatic
    fun themeFor(context: Context?): Int = R.style.AppTheme
}
