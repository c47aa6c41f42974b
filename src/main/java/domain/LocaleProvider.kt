package domain

import android.text.TextUtils
import android.view.View
import java.util.Locale

/** The locale the app is set to, and whether it is written right to left. */
class LocaleProvider(val locale: Locale) {
    val isRtl: Boolean
        get() = TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL
}
