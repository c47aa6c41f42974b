package auth

import android.content.Context
import app.session2.SaveSessionUseCase
import app.session2.Session
import com.priravik.driver.app.AppPreferences

/**
 * Keeps a new session: in the session store (memory and last token), and its token in the app's
 * "Preferences" under "token", where the start and the requests by method name read it.
 */
class SaveSession(
    private val context: Context,
    private val saveSessionUseCase: SaveSessionUseCase,
) {
    suspend operator fun invoke(session: Session) {
        saveSessionUseCase.saveSession(session)
        AppPreferences.get(context).edit().putString("token", session.token.token).apply()
    }
}
