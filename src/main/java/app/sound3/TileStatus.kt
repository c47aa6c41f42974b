package app.sound3

import android.net.Uri
import app.sound2.NotificationType
import com.priravik.driver.domain.model.settings.Language

/** What the settings store's handlers report back to its reducer. */
sealed class TileStatus {
    sealed class Result : TileStatus() {
        object ChangeLanguageStarted : Result()

        object ChangeLanguageSucceeded : Result()

        /** The change failed with [error]; the app keeps its former language. [language] is the one asked for. */
        data class ChangeLanguageFailed(val error: Throwable, val language: Language) : Result()

        /** The sound URI of each notifying type, as LoadRingtones resolved them. */
        data class RingtonesLoaded(val ringtones: Map<NotificationType, Uri>) : Result()
    }
}
