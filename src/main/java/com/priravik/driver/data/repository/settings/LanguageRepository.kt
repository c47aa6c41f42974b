package com.priravik.driver.data.repository.settings

import android.content.Context
import com.priravik.driver.app.AppPreferences
import com.priravik.driver.domain.model.settings.Language
import java.util.Locale

/**
 * The app's language: the one the driver chose (kept by name in the app's preferences under
 * "language"), else the device's when the app has it, else English.
 */
class LanguageRepository(private val context: Context) {

    /** The languages the app is written in. */
    var languages: List<Language> = listOf(Language.ENGLISH)

    fun getAvailableLanguages(): List<String> = languages.map { it.name }

    fun getCurrentLanguage(): Language {
        val name = AppPreferences.get(context).getString("language", null)
        return languages.firstOrNull { it.name == name }
            ?: languages.firstOrNull { it.languageCode == Locale.getDefault().language }
            ?: Language.ENGLISH
    }

    /** Keeps the language of that name and makes it the process's default locale. */
    fun setLanguage(name: String) {
        val language = languages.firstOrNull { it.name == name } ?: return
        AppPreferences.get(context).edit().putString("language", name).apply()
        Locale.setDefault(language.toLocale())
    }
}
