package app.orders

import android.content.Context
import com.priravik.driver.app.AppPreferences

/** Whether the driver confirms an order's actions first: the setting "confirm_order_driving" (on unless turned off). */
class ConfirmOrderActionsProvider(private val context: Context) {
    fun isEnabled(): Boolean = AppPreferences.get(context).getBoolean("confirm_order_driving", true)
}
