/*
 * Cancels an order with a given reason by passing the call straight to the remote repository.
 */
package app.order2

import model.ErrorMessage as ServerMessage

class CancelOrderUseCase(
    private val remoteRepository: CancelOrderWithCancelTypeRemoteRepository
) {

    suspend fun cancelOrder(orderId: Long, reason: CancelReason.WithReason): ServerMessage {
        return remoteRepository.cancelOrder(orderId, reason)
    }
}
