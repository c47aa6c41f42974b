/*
 * Routes an order cancellation to one of three use cases by the kind of CancelReason and returns
 * the server message that use case gives back.
 */
package app.order2

import model.ErrorMessage as ServerMessage

class CancelOrderUseCase3(
    private val cancelOrderWithoutReason: Lazy<CancelOrderUseCase2>,
    private val cancelOrderWithReason: Lazy<CancelOrderUseCase>,
    private val cancelNextOrder: Lazy<CancelNextOrderUseCase>
) {
    /**
     * Each getter reads its Lazy, so a use case is built only when its branch first runs.
     */
    private val cancelOrderWithoutReasonUseCase: CancelOrderUseCase2
        get() = cancelOrderWithoutReason.value
    private val cancelOrderWithReasonUseCase: CancelOrderUseCase
        get() = cancelOrderWithReason.value
    private val cancelNextOrderUseCase: CancelNextOrderUseCase
        get() = cancelNextOrder.value

    suspend fun cancelOrder(
        orderId: OrderId,
        cancelReason: CancelReason
    ): ServerMessage {
        // The when has no else branch, so a new CancelReason subtype needs its own branch here.
        return when (cancelReason) {
            is CancelReason.WithoutReason -> cancelOrderWithoutReasonUseCase.cancelOrder(orderId)
            is CancelReason.WithReason -> cancelOrderWithReasonUseCase.cancelOrder(orderId, cancelReason)
            is CancelReason.NextOrder -> cancelNextOrderUseCase.cancelNextOrder(orderId, cancelReason)
        }
    }
}
