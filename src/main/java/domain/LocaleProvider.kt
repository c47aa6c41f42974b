package domain

import android.text.TextUtils
import android.view.View
import java.util.Locale

/** The locale the app is set to, its language code (as the remote host list names it), and whether it is written right to left. */
class LocaleProvider(val locale: Locale) {
    val localeCode: String
        get() = locale.language

    val isRtl: Boolean
        get() = TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL

    companion object {
        /** The language the app runs in now. */
        val current: LocaleProvider
            get() = LocaleProvider(Locale.getDefault())
    }
}
