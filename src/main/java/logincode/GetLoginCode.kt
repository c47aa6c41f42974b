package logincode

import app.logincode.LOGIN_CODE_KEY
import app.preferences.PreferencesStore

/** The lasting login code the server gave at the last sign-in by phone ("" when none). */
class GetLoginCode(private val preferencesStore: PreferencesStore) {
    suspend operator fun invoke(): String = preferencesStore.read(LOGIN_CODE_KEY, "")
}
