package assignedorders

import com.priravik.driver.common.AppState
import com.priravik.driver.responses.UpdateExResponse

/** The orders assigned to the driver as the last sync (UpdateEx) left them: its current order, if any. */
class CurrentAssignedOrders {
    fun current(): List<UpdateExResponse.OrderInfo>? =
        AppState.currentOrder?.takeIf { AppState.hasCurrentOrder }?.let { listOf(it) }
}

fun countAssignedOrders(orders: List<UpdateExResponse.OrderInfo>): Int = orders.size
