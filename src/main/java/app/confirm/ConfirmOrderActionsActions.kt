package app.confirm

import android.content.Context
import com.priravik.driver.app.AppPreferences
import com.priravik.driver.common.AppSoundSettings

/** Asks the driver to confirm an order's actions: the setting "confirm_order_driving". */
class EnableConfirmOrderActionsAction(private val context: Context) {
    fun execute() {
        AppSoundSettings.confirmOrderDriving = true
        AppPreferences.get(context).edit().putBoolean("confirm_order_driving", true).apply()
    }
}

/** Runs an order's actions without asking. */
class DisableConfirmOrderActionsAction(private val context: Context) {
    fun execute() {
        AppSoundSettings.confirmOrderDriving = false
        AppPreferences.get(context).edit().putBoolean("confirm_order_driving", false).apply()
    }
}
