/*
 * Keeps the order held in memoryRepository in step with incoming next-order data and reports new
 * order ids to analytics. Each sync call cancels the previous job and runs its update under a
 * mutex, so updates are applied one at a time and a newer call supersedes a pending one. orderId
 * remembers the last id reported, and clear resets it to 0.
 */
package app.nextorder

import sync.OrderSync
import com.priravik.next_order.NextOrderAnalytics
import nextorder.NextOrderInfo
import model.OrderAddress
import model.OrderInfo
import model.OrderOptions
import model.OrderRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class NextOrderSync(
    private val nextOrderAnalytics: NextOrderAnalytics,
    private val memoryRepository: MemoryVolumeRepository
) : OrderSync {

    private val scope = CoroutineScope(Dispatchers.Default)

    private val mutex = Mutex()

    private var orderId = 0L

    private var job: Job? = null

    override fun sync(nextOrderInfo: NextOrderInfo) {
        job?.cancel()
        job = scope.launch {
            mutex.withLock {
                val currentOrder = memoryRepository.get()
                if (currentOrder == null) {
                    // With nothing stored, an id equal to the last one reported is skipped, so the
                    // same order is neither stored again nor tracked again.
                    if (orderId != nextOrderInfo.id) {
                        nextOrderAnalytics.trackOrderId(nextOrderInfo.id)
                        orderId = nextOrderInfo.id
                        memoryRepository.set(nextOrderInfo.buildOrderInfo())
                    }
                } else if (currentOrder.orderId == null || currentOrder.orderId != nextOrderInfo.id) {
                    memoryRepository.set(null)
                    delay(200)
                    nextOrderAnalytics.trackOrderId(nextOrderInfo.id)
                    orderId = nextOrderInfo.id
                    memoryRepository.set(nextOrderInfo.buildOrderInfo())
                } else {
                    memoryRepository.set(nextOrderInfo.buildOrderInfo())
                }
            }
        }
    }

    override fun clear() {
        scope.launch {
            mutex.withLock { orderId = 0L }
        }
        job?.cancel()
        memoryRepository.set(null)
    }

    // Build OrderInfo for NextOrderInfo
    private fun NextOrderInfo.buildOrderInfo(): OrderInfo {
        return OrderInfo(
            orderId = id,
            title = title,
            description = description,
            address = OrderAddress(
                if (destinationAddress.isNullOrBlank()) null else 1.0,
                source,
                OrderAddress.Details(
                    points = points,
                    address = destinationAddress,
                    payNoCash = false
                ),
                stops
            ),
            parameters = OrderOptions(options),
            route = OrderRoute(routeStart, routeEnd),
            comment = comment,
            voice = voice,
            appTime = appTime,
            isEatsApp = appType == 1
        )
    }

}
