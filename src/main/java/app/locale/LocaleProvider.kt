package app.locale

import java.util.Locale

/** A locale by its language code, as the remote host list names them. */
class LocaleProvider(val localeCode: String) {
    companion object {
        /** The language the app runs in now. */
        val current: LocaleProvider
            get() = LocaleProvider(Locale.getDefault().language)
    }
}
