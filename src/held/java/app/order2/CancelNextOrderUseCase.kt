package app.order2

import app.location.CurrentPositionReader
import message.ResponseMessage

class CancelNextOrderUseCase(
    private val remoteRepository: CancelNextOrderRemoteRepository,
    private val getCurrentPosition: CurrentPositionReader
) {

    suspend fun cancelNextOrder(orderId: Long, cancelReason: CancelReason.NextOrder): ResponseMessage {
        // The position is read at cancel time and sent along; the repository accepts null.
        val currentPosition = getCurrentPosition.getCurrentPosition()

        return remoteRepository.cancelNextOrder(orderId, cancelReason, currentPosition)
    }

}
