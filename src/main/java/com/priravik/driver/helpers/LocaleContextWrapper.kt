package com.priravik.driver.helpers

import android.content.Context
import com.priravik.driver.domain.model.locale.LocaleSettings
import com.priravik.driver.utils.ContextUtils

/** Wraps a screen's base context in the app's language (the one LocaleSettings reads: the default locale). */
object LocaleContextWrapper {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun relocale(base: Context, settings: LocaleSettings): Context = ContextUtils.wrapContext(base)
}
