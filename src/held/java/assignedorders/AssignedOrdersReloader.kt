/*
 * Reacts to every incoming order message by launching a coroutine in the injected scope that
 * reloads assigned orders, but only while the multi-orders flag reports enabled. The message
 * itself is never read, so every message leads to the same flag check and possible reload.
 */
package assignedorders

import h20.MultiOrdersFeatureFlag
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import l20.ReloadAssignedOrdersUseCase
import r00.OrderMessage
import ve0.d1_2

class AssignedOrdersReloader(
    private val scope: CoroutineScope,
    private val reloadAssignedOrders: ReloadAssignedOrdersUseCase,
    private val multiOrdersFeatureFlag: MultiOrdersFeatureFlag,
) : ReloadOrdersListener {
    override fun handle(message: OrderMessage) {
        val handlerDispatcher = d1_2.a()
        scope.launch(
            // Failures are swallowed; the handler only starts an empty coroutine.
            context = CoroutineExceptionHandler { _, _ ->
                scope.launch(handlerDispatcher) {
                }
            } + d1_2.a()
        ) {
            // The flag is read when the coroutine runs, not when the message arrives.
            if (multiOrdersFeatureFlag.isEnabled()) {
                reloadAssignedOrders()
            }
        }
    }
}
