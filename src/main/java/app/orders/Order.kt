package app.orders

import com.priravik.driver.common.AppState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/** The driver's current order as the main screen follows it: its id, its number and its delivery state. */
data class Order(val id: Long, val orderId: String?, val status: Status) {

    /** The delivery states the sync names as the mission status; any other status is UNKNOWN. */
    enum class Status {
        UNKNOWN, COURIER_SET_PRE, DRIVER_SET_PRE, COURIER_SET, DRIVER_SET, COURIER_ORIGIN, PICKUP_PACKAGE,
        PACKAGE_TAKEN, DELIVERY, COURIER_DEST, DELIVERY_ATTEMP
    }
}

/** The driver's current order as the last sync (UpdateEx) left it, null while there is none; looked at every second. */
class CurrentOrderRepository {
    fun currentOrder(): Flow<Order?> = flow {
        while (true) {
            val info = AppState.currentOrder?.takeIf { AppState.hasCurrentOrder }
            emit(info?.let { order ->
                Order(order.id, order.orderNumber, Order.Status.values().firstOrNull { it.name == AppState.missionStatus } ?: Order.Status.UNKNOWN)
            })
            delay(1_000L)
        }
    }.distinctUntilChanged()
}
