package callsign

import android.content.Context
import com.priravik.driver.app.AppPreferences

/**
 * Keeps the driver's callsign in the app's "Preferences" (key "callsign"), where the requests read
 * it; a login that names none keeps the one stored.
 */
class SetCallsign(private val context: Context) {
    operator fun invoke(callsign: String?) {
        if (callsign == null) return
        AppPreferences.get(context).edit().putString("callsign", callsign).apply()
    }
}
