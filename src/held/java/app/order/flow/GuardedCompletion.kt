/*
 * Reports a failed guarded order-action coroutine. It shows the error unless silent, marks the
 * action stopped with a Failure, then calls onError.
 */
package app.order.flow

import domain.ActionResult
import app.order2.OrderAction
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class GuardedCompletion(
    private val silent: Boolean,
    private val handler: OrderActionHandler,
    private val action: OrderAction,
    private val onError: (Throwable) -> Unit,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (!silent) {
            handler.showMessage.showError(exception)
        }

        // This runs in silent mode too, so a failed action is still marked as stopped.
        handler.stopRunningOrderAction.stop(action, ActionResult.Failure(exception))
        onError(exception)
    }
}
