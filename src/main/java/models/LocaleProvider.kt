package models

import java.util.Locale

/** Gives the locale the app is set to. */
interface LocaleProvider {
    val locale: Locale
}
