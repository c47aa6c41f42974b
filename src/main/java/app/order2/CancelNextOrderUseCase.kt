/*
 * Reads the current position, which may be null, and forwards it with the order id and cancel
 * reason to the remote repository, returning the server's message.
 */
package app.order2

import app.location.CurrentPositionReader
import model.ErrorMessage as ServerMessage

class CancelNextOrderUseCase(
    private val remoteRepository: CancelNextOrderRemoteRepository,
    private val getCurrentPosition: CurrentPositionReader
) {

    suspend fun cancelNextOrder(orderId: Long, cancelReason: CancelReason.NextOrder): ServerMessage {
        val currentPosition = getCurrentPosition.getCurrentPosition()

        return remoteRepository.cancelNextOrder(orderId, cancelReason, currentPosition)
    }

}
