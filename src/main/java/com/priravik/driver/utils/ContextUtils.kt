package com.priravik.driver.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object ContextUtils {

    /**
     * Wraps a service's or screen's base context so its resources follow the current locale and,
     * unless [keepFontScale], the default font scale.
     */
    @JvmStatic
    @JvmOverloads
    fun wrapContext(base: Context, keepFontScale: Boolean = false, keepLocale: Boolean = false): Context {
        val config = Configuration(base.resources.configuration)
        if (!keepLocale) config.setLocale(Locale.getDefault())
        if (!keepFontScale) config.fontScale = 1f
        return base.createConfigurationContext(config)
    }
}
