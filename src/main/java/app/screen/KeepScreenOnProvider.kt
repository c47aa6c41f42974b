package app.screen

import android.content.Context
import com.priravik.driver.app.AppPreferences

/** Whether the screen is kept on over the app's screens: the setting "keepscreen" (on unless turned off). */
class KeepScreenOnProvider(private val context: Context) {
    fun isEnabled(): Boolean = AppPreferences.get(context).getBoolean("keepscreen", true)
}
