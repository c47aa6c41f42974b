package app.nortabex

import android.content.Context
import com.priravik.driver.app.AppPreferences
import com.priravik.driver.common.AppSoundSettings

/** Shows the panic (alarm) button: the setting "alarm_button". */
class EnablePanicButtonVisibilityAction(private val context: Context) {
    fun execute() {
        AppSoundSettings.setAlarmButton(AppPreferences.get(context), true)
    }
}

/** Hides the panic (alarm) button. */
class DisablePanicButtonVisibilityAction(private val context: Context) {
    fun execute() {
        AppSoundSettings.setAlarmButton(AppPreferences.get(context), false)
    }
}
