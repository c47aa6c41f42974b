package com.priravik.driver.domain.model.locale

import android.text.TextUtils
import android.view.View
import java.util.Locale

/** The app's language settings as the views read them. */
class LocaleSettings {

    /** Whether the current language is written right to left. */
    fun isRtl(): Boolean = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    /** Whether dates are told as time ago ("5 minutes ago"); the app has no setting for it and tells plain dates. */
    fun isTimeAgoFormat(): Boolean = false
}
