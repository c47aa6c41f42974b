package app.sound3

import com.priravik.driver.domain.model.settings.Language

/** What the settings store asks its handlers to do. */
sealed class MainCommand {
    /** Switch the app to [language], signing in again so the server answers in it. */
    data class ChangeLanguage(val language: Language) : MainCommand()
}
