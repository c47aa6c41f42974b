package app.component

import android.content.Context
import app.main.ScreenStateHolder
import app.orders.CurrentOrderRepository
import com.priravik.driver.common.AppState

/** The driver's order state the main screen follows: the current order, the screen's refresh and dismiss events, the courier status. */
interface DomainModule {
    fun currentOrderRepository(): CurrentOrderRepository
    fun screenEventSource(): ScreenStateHolder
    fun courierStatus(): CourierStatus
}

/** Whether the driver works as a courier, as the last sync (UpdateEx) said. */
class CourierStatus {
    suspend fun isEnabled(): Boolean = AppState.courierMode
}

private object ProcessDomainModule : DomainModule {
    private val currentOrders = CurrentOrderRepository()
    private val screenEvents = ScreenStateHolder()
    private val courier = CourierStatus()
    override fun currentOrderRepository() = currentOrders
    override fun screenEventSource() = screenEvents
    override fun courierStatus() = courier
}

/** One for the process, so every screen hears the same refresh and dismiss events. */
fun domainModule(context: Context): DomainModule = ProcessDomainModule

/** The refresh and dismiss events the holder's state hands out. */
@Suppress("UNCHECKED_CAST")
fun ScreenStateHolder.events(): androidx.lifecycle.LiveData<app.main.ScreenEvent> =
    state as androidx.lifecycle.LiveData<app.main.ScreenEvent>
