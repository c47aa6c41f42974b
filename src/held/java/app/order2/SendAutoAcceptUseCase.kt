/*
 * Moves an order to ACCEPTED status with parameters holding the in-place time, the auto-accept
 * flag as 1 or 0 and the current position parameters. The position parameters are added last, so
 * they replace any keys with the same name.
 */
package app.order2

import app.position.GetCurrentPositionParams
import app.timer.InPlaceTime

class SendAutoAcceptUseCase(
    private val getCurrentPositionParams: GetCurrentPositionParams,
    private val repository: OrderStateRemoteRepository
) {

    suspend fun sendAutoAccept(orderId: Long, inPlaceTime: InPlaceTime, autoAccept: Boolean) {
        val params = buildMap {
            put("time", inPlaceTime.time)
            put("autoAccept", if (autoAccept) 1 else 0)
            putAll(getCurrentPositionParams(true))
        }
        repository.updateOrderState(
            orderId = orderId,
            params = params,
            status = OrderStatus.ACCEPTED,
        )
    }
}
