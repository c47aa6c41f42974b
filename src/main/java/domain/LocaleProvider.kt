package domain

import android.text.TextUtils
import android.view.View
import java.util.Locale

/** The locale the app is set to, its language code (as the remote host list names it), whether it is written right to left, and whether it is Arabic or Persian. */
class LocaleProvider(override val locale: Locale) : models.LocaleProvider {
    val localeCode: String
        get() = locale.language

    val isRtl: Boolean
        get() = TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL

    val isArabic: Boolean
        get() = locale.language == "ar"

    val isPersian: Boolean
        get() = locale.language == "fa"

    companion object {
        /** The language the app runs in now. */
        val current: LocaleProvider
            get() = LocaleProvider(Locale.getDefault())
    }
}
