/*
 * Sends the current position with the expire address requested and sets the order to DRIVE through
 * the remote repository.
 */
package app.order2

import app.position.GetCurrentPositionParams

class DrivePositionLoader(
    private val getCurrentPositionParams: GetCurrentPositionParams,
    private val repository: OrderStateRemoteRepository
) {

    suspend fun loadDrivePosition(orderId: OrderId): SetOrderStateResult {
        val params = getCurrentPositionParams.invoke(
            needExpireAddress = true
        )
        return repository.updateOrderState(orderId, params, state = OrderStatus.DRIVE)
    }

}
