package app.nortabex

import android.content.Context
import com.priravik.driver.app.AppPreferences

/** Whether the panic (alarm) button is shown: the setting "alarm_button" (off unless turned on). */
class PanicButtonProvider(private val context: Context) {
    fun isVisible(): Boolean = AppPreferences.get(context).getBoolean("alarm_button", false)
}
