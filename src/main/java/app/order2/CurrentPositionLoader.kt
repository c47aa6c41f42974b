/*
 * Sends the current position for an order together with a new order status through the remote
 * repository.
 */
package app.order2

import app.position.GetCurrentPositionParams

class CurrentPositionLoader(
    private val getCurrentPositionParams: GetCurrentPositionParams,
    private val repository: OrderStateRemoteRepository
) {

    suspend fun loadCurrentPosition(
        orderId: OrderId,
        orderStatus: OrderStatus,
        ignoreWarning: Boolean
    ): SetOrderStateResult {
        // ignored_warning is put first, so the same key from the position params would overwrite
        // it.
        val params = buildMap {
            if (ignoreWarning) {
                put("ignored_warning", "1")
            }
            putAll(getCurrentPositionParams.invoke(needExpireAddress = true))
        }
        return repository.updateOrderState(orderId, params, orderStatus)
    }
}
