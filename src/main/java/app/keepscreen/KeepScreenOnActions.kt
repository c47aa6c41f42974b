package app.keepscreen

import android.content.Context
import com.priravik.driver.app.AppPreferences
import com.priravik.driver.common.AppSoundSettings

/** Keeps the screen on over the app's screens: the setting "keepscreen" that KeepScreenOnInitializer follows. */
class EnableKeepScreenOnAction(private val context: Context) {
    fun execute() {
        AppSoundSettings.keepScreenOn = true
        AppPreferences.get(context).edit().putBoolean("keepscreen", true).apply()
    }
}

/** Lets the screen go off again as the device decides. */
class DisableKeepScreenOnAction(private val context: Context) {
    fun execute() {
        AppSoundSettings.keepScreenOn = false
        AppPreferences.get(context).edit().putBoolean("keepscreen", false).apply()
    }
}
