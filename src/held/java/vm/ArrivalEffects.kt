/*
 * Turns each ArrivalRequest into ArrivalEvent values: Loading first, then Invalid, Arrived or
 * Failed. All four dependencies are resolved lazily on first use. Each request runs in its own
 * inner flow, so a newer request cancels one still in progress. On success, the fetched time is
 * posted on the event bus as a finish result before the finish call and the Arrived event.
 */
package vm

import app.sound2.NotificationController
import app.sound2.NotificationType
import vm.Command.ArrivalRequest
import vm.Event.ArrivalEvent
import vm.Event.ArrivalEvent.Arrived
import vm.Event.ArrivalEvent.Failed
import vm.Event.ArrivalEvent.Invalid
import vm.Event.ArrivalEvent.Loading
import finish.FinishEvents.FinishWithResult
import app.events.AppEventBus
import order.OrderStateProvider
import arrival.ArrivalTimeSetter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Обрабатывает процесс прибытия на заказ.
 *
 * получает на [ArrivalRequest]
 * выдает [ArrivalEvent] (Loading/Arrived/.. ).
 *
 * При исключении выдает [Failed], при отсутствующем или отрицательном значении в запросе — [Invalid].
 */
class ArrivalEffects(
    setArrivalTimeLazy: Lazy<ArrivalTimeSetter>,
    getCurrentOrderStateLazy: Lazy<OrderStateProvider>,
    appEventLazy: Lazy<AppEventBus>,
    soundsControllerLazy: Lazy<NotificationController>
) : CommandEffect {

    /**
     * Delegated to the Lazy, so the setter is created only when the first valid request reaches
     * fetch.
     */
    private val setArrivalTime: ArrivalTimeSetter by setArrivalTimeLazy
    private val currentOrderState: OrderStateProvider by getCurrentOrderStateLazy
    private val appEvent: AppEventBus by appEventLazy
    private val soundsController: NotificationController by soundsControllerLazy

    override fun transform(commands: Flow<Any>): Flow<Any> {
        return commands
            .filterIsInstance<ArrivalRequest>()
            .transformLatest { request ->
                emitAll(flow<Any> {
                    emit(Loading)

                    soundsController.cancelNotification(NotificationType.DriverLate)
                    // Order state is read at request time; a null state throws
                    // IllegalStateException, which the catch below turns into Failed.
                    val orderState = currentOrderState.current()
                        ?: error("Required value was null.")
                    val id = orderState.timestamp.toLong()

                    val attempt = request.attempt
                    // Checked after Loading and the notification cancel, so an invalid attempt
                    // still shows Loading and silences the DriverLate sound; attempt 0 passes,
                    // while -1 emits Invalid and fetch is never called.
                    if (attempt == null || attempt < 0) {
                        emit(Invalid)
                        return@flow
                    }

                    val time = setArrivalTime.fetch(id, attempt)
                    appEvent.post(FinishWithResult(time.value.orEmpty()))
                    appEvent.finish()
                    emit(Arrived(time))
                }.catch {
                    if (it is Exception) {
                        emit(Failed(it))
                    }
                })
            }
    }
}
