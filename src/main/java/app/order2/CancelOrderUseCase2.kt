/*
 * Passes the order id straight to the remote repository and returns its message unchanged.
 */
package app.order2

import model.ErrorMessage as ServerMessage

class CancelOrderUseCase2(private val remoteRepository: CancelOrderRemoteRepository2) {

    suspend fun cancelOrder(orderId: Long): ServerMessage {
        return remoteRepository.cancelOrder(orderId)
    }

}
