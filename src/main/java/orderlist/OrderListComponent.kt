package orderlist

import android.app.Activity
import components.Component

/** Where the order list's toolbar items and filter news lead; the application hands it out (components.ComponentHolder). */
interface OrderListComponent : Component {
    fun openFilters(activity: Activity)
    fun openOrders(activity: Activity)
    fun onStart(activity: Activity)
    fun onStop(activity: Activity)
}
