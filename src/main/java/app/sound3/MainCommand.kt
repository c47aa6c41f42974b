package app.sound3

import app.sound2.SoundType
import chat.ContactingMethod
import com.priravik.driver.domain.model.settings.Language

/** What the settings store asks its handlers to do. */
sealed class MainCommand {
    /** Switch the app to [language], signing in again so the server answers in it. */
    data class ChangeLanguage(val language: Language) : MainCommand()

    /** Keep [contactMethod] as the way the driver is named to the client in chats. */
    data class SetChatContactAction(val contactMethod: ContactingMethod) : MainCommand()

    /** Look up the sound chosen for each notifying type, to decide whether the ringtones screen opens at once. */
    object LoadRingtones : MainCommand()
    /** Keep [stream] as the alert sounds' audio stream and play the status sound on it. */
    data class SetSoundStream(val stream: SoundType) : MainCommand()
}
