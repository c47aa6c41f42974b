/*
 * Turns each OrderAction passed to onEvent into a coroutine on a private supervisor scope, always
 * through launchGuarded. launchGuarded looks up the current order, marks the action as running,
 * and runs a per-action block that calls a use case or an HTTP endpoint. It then marks the action
 * stopped, with the block's string as a Success, while GuardedCompletion reports failures. Blocks
 * show messages, play server voice text and push panel states through forceUpdate. Some steps
 * chain further guarded launches: accept may set IN_START_POINT, drive-wait adds a waypoint and
 * paid-wait confirmation adds time. A session reset cancels running action coroutines.
 */
package app.order.flow

import app.analytics.AnalyticsTracker
import app.analytics.track
import android.content.Context
import android.os.SystemClock
import app.api.ApiResponse
import automessage.AutomatedMessageType
import automessage.SendAutomatedMessage
import config.AppConfig
import core.TimeSpan
import core.VoiceMessage
import domain.AcceptOrder
import domain.ActionResult
import domain.AddPaidWaitTime
import domain.CancelOrder
import domain.GetArrivalTime
import app.order2.OrderAction
import domain.OrderState
import domain.SendExpiredArrivalTime
import domain.SetInPlaceText
import domain.SetNotifiedOrderId
import domain.SetOrderState
import domain.SharedIntercityStage
import domain.StartDrive
import domain.StartRunningOrderAction
import domain.StopRunningOrderAction
import driver.DriverMode
import driver.GetDriverState
import driver.supportsDelivery
import driver.supportsPickup
import app.order.flow.OrderStatusHandler
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.serialization.appJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.serializer
import location.GetCurrentPosition
import message.ShowMessage
import app.network.HttpClient
import app.network.HttpMethod
import network.Request
import orders.GetCurrentOrderState
import orders.Order
import orders.isOnTheWay
import panel.ForceUpdate
import panel.GetCurrentPositionParams
import panel.PanelState
import panel.ShowDialogWrapper
import panel.StatusPanelNavigator
import panel.distance
import radius.GetPointRadiuses
import resources.R
import route.RouteCalculator
import servertime.GetTimeRelativeServerTime
import session.SessionEvent
import sound.SoundType
import sound.StopSound
import sound.TryPlayVoice
import waypoints.AddWaypointToOrderRoute
import waypoints.FindWaypoints

/**
 * Обработчик действий по заказу водителя.
 */
internal class OrderActionHandler(
    private val context: Context,
    private val acceptOrderLazy: Lazy<AcceptOrder>,
    private val setOrderStateLazy: Lazy<SetOrderState>,
    private val getDriverStateLazy: Lazy<GetDriverState>,
    private val sendExpiredArrivalTimeLazy: Lazy<SendExpiredArrivalTime>,
    private val getCurrentOrderStateLazy: Lazy<GetCurrentOrderState>,
    private val startRunningOrderActionLazy: Lazy<StartRunningOrderAction>,
    private val stopRunningOrderActionLazy: Lazy<StopRunningOrderAction>,
    private val stopSoundLazy: Lazy<StopSound>,
    private val getCurrentPositionLazy: Lazy<GetCurrentPosition>,
    private val setNotifiedOrderIdLazy: Lazy<SetNotifiedOrderId>,
    private val startDriveLazy: Lazy<StartDrive>,
    private val tryPlayVoiceLazy: Lazy<TryPlayVoice>,
    private val addPaidWaitTimeLazy: Lazy<AddPaidWaitTime>,
    private val addWaypointToOrderRouteLazy: Lazy<AddWaypointToOrderRoute>,
    private val setInPlaceTextLazy: Lazy<SetInPlaceText>,
    private val getCurrentPositionParamsLazy: Lazy<GetCurrentPositionParams>,
    private val getPointRadiusesLazy: Lazy<GetPointRadiuses>,
    private val findWaypointsLazy: Lazy<FindWaypoints>,
    private val cancelOrderLazy: Lazy<CancelOrder>,
    private val sendAutomatedMessage: Lazy<SendAutomatedMessage>,
    private val getTimeRelativeServerTimeLazy: Lazy<GetTimeRelativeServerTime>,
    private val getArrivalTime: Lazy<GetArrivalTime>,
    private val showDialogWrapper: ShowDialogWrapper,
    private val analyticsTracker: AnalyticsTracker,
    private val autoCancelOrderTimer: AutoCancelOrderTimer,
    internal val showMessage: ShowMessage,
    private val forceUpdate: ForceUpdate,
    private val statusPanelNavigator: StatusPanelNavigator,
    private val httpClient: HttpClient,
) : OrderStatusHandler, OrderActionDispatcher {
    private companion object

    // Built on first use from the app's route preferences and read through the routeCalculator
    // getter.
    private val routeCalculatorLazy = lazy { RouteCalculator(AppConfig.from(context).routePreferences) }
    // With a SupervisorJob, one failing action coroutine ends without cancelling its siblings or
    // the scope. The job also stays active after cancelChildren, so later actions can still
    // launch.
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Default)

    // Each getter reads its Lazy on access, so a use case is created only when an action first
    // needs it, not when the handler is built.
    private val acceptOrder: AcceptOrder get() = acceptOrderLazy.value
    private val addPaidWaitTime: AddPaidWaitTime get() = addPaidWaitTimeLazy.value
    private val addWaypointToOrderRoute: AddWaypointToOrderRoute get() = addWaypointToOrderRouteLazy.value
    private val routeCalculator: RouteCalculator get() = routeCalculatorLazy.value
    private val cancelOrderUseCase: CancelOrder get() = cancelOrderLazy.value
    private val findWaypoints: FindWaypoints get() = findWaypointsLazy.value
    private val arrivalTimeProvider: GetArrivalTime get() = getArrivalTime.value
    private val currentOrder: GetCurrentOrderState get() = getCurrentOrderStateLazy.value
    private val positionProvider: GetCurrentPosition get() = getCurrentPositionLazy.value
    private val positionParams: GetCurrentPositionParams get() = getCurrentPositionParamsLazy.value
    private val driverSource: GetDriverState get() = getDriverStateLazy.value
    private val pointRadiuses: GetPointRadiuses get() = getPointRadiusesLazy.value
    private val serverTime: GetTimeRelativeServerTime get() = getTimeRelativeServerTimeLazy.value
    private val automatedMessageSender: SendAutomatedMessage get() = sendAutomatedMessage.value
    private val sendExpiredArrivalTime: SendExpiredArrivalTime get() = sendExpiredArrivalTimeLazy.value
    private val setInPlaceText: SetInPlaceText get() = setInPlaceTextLazy.value
    private val setNotifiedOrderId: SetNotifiedOrderId get() = setNotifiedOrderIdLazy.value
    private val setOrderState: SetOrderState get() = setOrderStateLazy.value
    private val startDrive: StartDrive get() = startDriveLazy.value
    private val startRunningOrderAction: StartRunningOrderAction get() = startRunningOrderActionLazy.value
    // This is internal so GuardedCompletion can mark a failed action as stopped.
    internal val stopRunningOrderAction: StopRunningOrderAction get() = stopRunningOrderActionLazy.value
    private val stopSound: StopSound get() = stopSoundLazy.value
    private val tryPlayVoice: TryPlayVoice get() = tryPlayVoiceLazy.value

    override suspend fun onSessionEvent(event: SessionEvent) {
        // Only a reset acts: it cancels running action coroutines but keeps the job, so the
        // handler stays usable. Other events are ignored.
        if (event.isReset) {
            job.cancelChildren()
        }
    }

    override fun onEvent(action: OrderAction) {
        // Every branch launches or schedules work and returns at once, so the caller never waits
        // for network calls or use cases.
        when (action) {
            is OrderAction.Accept -> handleOrderAccept(action)
            is OrderAction.Drive -> handleDriveAction(action)
            is OrderAction.SetState -> handleOrderAction(action, action.state, action.isForced)
            is OrderAction.NearClient -> notifyNearClient(action)
            is OrderAction.AddWaypoint -> handleWaypointAdd(action, context)
            is OrderAction.ExpiredArrival -> handleExpiredArrival(action)
            is OrderAction.Callback -> fetchCallback(action)
            is OrderAction.CallPassenger -> requestPassengerCall(action)
            is OrderAction.WaitClient -> fetchWaitInfo(action)
            is OrderAction.Fiscalize -> fiscalizeOrder(action)
            is OrderAction.DriveWait -> requestDriveWait(action, context)
            is OrderAction.Cancel -> handleCancelOrder(action)
            is OrderAction.SharedIntercity -> postSharedIntercityStatus(action)
        }
    }

    /**
     * Launch a coroutine for [action] on the current order with shared start/stop/error handling.
     *
     * @param silent  Run [block] only when an order exists, without marking the action as running
     *                or finished and without showing errors to the user.
     * @param onError Called after a failure has been reported.
     */
    private fun launchGuarded(
        action: OrderAction,
        silent: Boolean = false,
        onError: (Throwable) -> Unit = {},
        block: suspend (Order) -> String?,
    ) {
        // Each launch gets its own handler bound to this action, so a failure is reported against
        // the right action.
        val handler = GuardedCompletion(
            silent = silent,
            handler = this,
            action = action,
            onError = onError,
        )
        scope.launch(handler) {
            // The order is read inside the coroutine on Dispatchers.Default, at the moment the
            // action runs, not when it was dispatched.
            val order = currentOrder.get()

            // In silent mode, a missing order skips the block with no message, and an existing
            // order runs it without start or stop marks. A thrown error still reaches
            // GuardedCompletion, which stops the action with a Failure but shows nothing.
            if (silent) {
                order?.let { block(it) }
                return@launch
            }

            if (order == null) {
                showMessage.showResource(R.string.no_current_order)
                return@launch
            }

            // Start and stop bracket the block. If the block throws, this stop is skipped and
            // GuardedCompletion records a Failure instead of a Success.
            startRunningOrderAction.start(action)
            val result = block(order)
            // The block's returned string, possibly null, becomes the Success payload.
            stopRunningOrderAction.stop(action, ActionResult.Success(result))
        }
    }

    private fun fetchCallback(action: OrderAction) {
        launchGuarded(action) { order ->
            val resp = httpClient.execute("Callback", Request().apply {
                setMethod(HttpMethod.GET)
                addParam("order", order.id)
            })
            // A response without a body throws, which GuardedCompletion reports as a failure. The
            // body is decoded as one JSON string, which is shown and returned as the result.
            val raw = resp.body ?: throw Exception()
            val parsed = defaultJson().decodeFromString(String.serializer(), raw)

            showMessage.show(parsed)
            parsed
        }
    }

    private fun requestPassengerCall(action: OrderAction.CallPassenger) {
        launchGuarded(action, silent = action.isSilent) { order ->
            val idOrder: Long = action.orderId ?: order.id
            // With a clientId, this POSTs to the order-client call path with the ids in the URL;
            // for example, order 42 and client 7 give api/v1/order/42/client/7/call. Without a
            // clientId, it GETs the passenger-call path with orderId as a query parameter.
            val resp = httpClient.execute(
                if (action.clientId != null) {
                    "api/v1/order/${idOrder}/client/${action.clientId}/call"
                } else {
                    "api/v1/call/passenger"
                },
                Request().apply {
                    setMethod(if (action.clientId != null) HttpMethod.POST else HttpMethod.GET)
                    if (action.clientId == null) {
                        addParam("orderId", idOrder)
                    }
                },
            )

            val client = httpClient.responseHandler()
            val raw = resp.body ?: throw Exception()
            val parsed = defaultJson().decodeFromString(ApiResponse.serializer(), raw)
            // The parsed ApiResponse and the HTTP status go to the client's response handler
            // before the message is used.
            client.handle(parsed, resp.code)

            // Silent calls keep the message only as the action's result and do not show it.
            if (!action.isSilent) {
                parsed.message?.let { showMessage.show(it) }
            }

            parsed.message
        }
    }

    private fun fiscalizeOrder(action: OrderAction.Fiscalize) {
        launchGuarded(action) { order ->
            val resp = httpClient.execute("Fiscalize", Request().apply {
                setMethod(HttpMethod.GET)
                addParam("orderId", order.id)
            })
            val client = httpClient.responseHandler()
            val raw = resp.body ?: throw Exception()
            val parsed = defaultJson().decodeFromString(ApiResponse.serializer(), raw)
            client.handle(parsed, resp.code)

            // The server message is shown when present and becomes the result; a null message
            // gives Success(null).
            parsed.message?.let { showMessage.show(it) }
            parsed.message
        }
    }

    private fun postSharedIntercityStatus(action: OrderAction.SharedIntercity) {
        launchGuarded(action) { order ->
            val orderId = order.id
            // The stage selects the endpoint suffix; for example, order 42 at stage DO posts to
            // api/v1/shared-intercity/order/42/start-drive.
            val path = when (action.stage) {
                SharedIntercityStage.START -> "start"
                SharedIntercityStage.IN_PLACE -> "start-point/arrive"
                SharedIntercityStage.DO -> "start-drive"
            }

            val resp =
                httpClient.execute("api/v1/shared-intercity/order/$orderId/$path", Request().apply {
                    setMethod(HttpMethod.POST)
                    // Only the IN_PLACE and DO stages send a body, which holds the current
                    // position's fields as strings. With no known position, every field is null.
                    if (action.stage != SharedIntercityStage.START) {
                        val pos = positionProvider.get()
                        setBody(
                            defaultJson().encodeToString(
                                PositionPayload.serializer(),
                                PositionPayload(
                                    pos?.latitude?.toString(),
                                    pos?.longitude?.toString(),
                                    pos?.accuracy?.toString(),
                                    pos?.speed?.toString(),
                                    pos?.provider,
                                    pos?.bearing?.toString(),
                                    pos?.altitude?.toString(),
                                    pos?.time?.toString()
                                )
                            )
                        )
                    }
                })

            val client = httpClient.responseHandler()
            val raw = resp.body ?: throw Exception()
            val parsed = defaultJson().decodeFromString(ApiResponse.serializer(), raw)
            client.handle(parsed, resp.code)

            // The message is shown only when the response has no error; a null message is shown as
            // an empty string.
            if (parsed.error == null) {
                showMessage.show(parsed.message ?: "")
            }

            // START passes null to forceUpdate, while IN_PLACE and DO pass their matching panel
            // state.
            forceUpdate.update(
                when (action.stage) {
                    SharedIntercityStage.START -> null
                    SharedIntercityStage.IN_PLACE -> PanelState.IN_PLACE
                    SharedIntercityStage.DO -> PanelState.DRIVE
                }
            )

            parsed.message
        }
    }

    private fun fetchWaitInfo(action: OrderAction.WaitClient) {
        // No order parameter is sent, and the current order only gates the launch. The decoded
        // text is shown, but the action finishes with a null result.
        launchGuarded(action) {
            val resp = httpClient.execute("WaitClient", Request().apply {
                setMethod(HttpMethod.GET)
            })
            val raw = resp.body ?: throw Exception()
            val parsed = defaultJson().decodeFromString(String.serializer(), raw)

            showMessage.show(parsed)
            null
        }
    }

    private fun handleOrderAction(action: OrderAction, state: OrderState, isForced: Boolean) {
        launchGuarded(action) { order ->
            shouldShowWaitDialog(action, order)
            val result = setOrderState.set(order.id, state, isForced)
            // Server voice text, if any, is played before the message is shown.
            result.voiceText?.let { tryPlayVoice.play(VoiceMessage(it, VoiceMessage.Source.Server)) }

            val message = result.message
            if (message != null) {
                showMessage.show(message)
            } else {
                showMessage.showResource(R.string.order_state_changed)
            }

            // Every target state except ACCEPTED moves the panel to IN_PLACE.
            if (state != OrderState.ACCEPTED) {
                forceUpdate.update(PanelState.IN_PLACE)
            }
            null
        }
    }

    private fun handleCancelOrder(action: OrderAction.Cancel) {
        // Cancels by the action's orderId and reason rather than the current order's id, though a
        // current order must still exist for this block to run.
        launchGuarded(action) {
            val message = cancelOrderUseCase.cancel(action.orderId, action.reason).value
            showMessage.show(message)
            forceUpdate.update(null)
            message
        }
    }

    private fun handleOrderAccept(action: OrderAction.Accept) {
        launchGuarded(action) { order ->
            autoCancelOrderTimer.cancel()

            // A manual arrival takes the time from the action. Otherwise the time comes from
            // arrivalTimeProvider, falling back to -1 minutes when that returns null.
            val arrivalTime = if (order.arrivalSettings.isManual) {
                action.arrivalTime
            } else {
                val arrival = arrivalTimeProvider.get(order)
                TimeSpan(arrival?.minutes ?: -1L, TimeUnit.MINUTES)
            }

            val result = acceptOrder.accept(order.id, arrivalTime, action.isPreliminary)
            result.voiceText?.let { tryPlayVoice.play(VoiceMessage(it, VoiceMessage.Source.Server)) }

            val message = result.message
            if (message != null) {
                showMessage.show(message)
            } else {
                showMessage.showResource(R.string.order_accepted)
            }
            // The order-assigned sound stops only after the accept call has returned.
            stopSound.stop(SoundType.OrderAssigned)

            val driverState = driverSource.get()
            // A preliminary accept shows ORDER_ACCEPT. With a known driver and an arrival of
            // exactly 0 ms, a pickup or delivery order that the driver's mode supports also shows
            // ORDER_ACCEPT; anything else moves to IN_START_POINT. All remaining cases show
            // ORDER_ACCEPT.
            if (action.isPreliminary) {
                forceUpdate.update(PanelState.ORDER_ACCEPT)
            } else if (driverState != null && arrivalTime.inMillis() == 0L) {
                if (order.features.hasPickup && supportsPickup(driverState.mode)) {
                    forceUpdate.update(PanelState.ORDER_ACCEPT)
                } else if (order.features.hasDelivery && supportsDelivery(driverState.mode)) {
                    forceUpdate.update(PanelState.ORDER_ACCEPT)
                } else {
                    // This launches a separate guarded coroutine under the same Accept action,
                    // which runs on its own after this block finishes.
                    handleOrderAction(action, OrderState.IN_START_POINT, false)
                }
            } else {
                forceUpdate.update(PanelState.ORDER_ACCEPT)
            }

            // The status panel is hidden on every path that reaches here, including after
            // IN_START_POINT was scheduled.
            statusPanelNavigator.hide()
            null
        }
    }

    private fun handleWaypointAdd(action: OrderAction.AddWaypoint, context: Context) {
        launchGuarded(action) { order ->
            val wp = action.waypoint
            // Inserts at the index given in the action, refreshes the panel, then opens the route
            // view.
            val message = addWaypointToOrderRoute.add(order.id, wp, action.index).value
            showMessage.show(message)
            forceUpdate.update(null)
            statusPanelNavigator.showRoute(context, true, false)
            message
        }
    }

    private fun addWaypointAtCurrentPosition(action: OrderAction, context: Context) {
        // On any failure, after the usual error report, the edit-route dialog opens so the driver
        // can adjust the route by hand.
        launchGuarded(action, onError = { onAddWaypointAtCurrentPositionFailed(context) }) { order ->
            val pos = positionProvider.get()
            // Without a position the driver is asked to edit the route. Without point radiuses the
            // method returns quietly, with no dialog.
            if (pos == null) {
                showEditRouteDialog(context)
                return@launchGuarded null
            }
            val radiuses = pointRadiuses.get() ?: return@launchGuarded null

            // Nothing to add when the driver is already near one of the order's points.
            if (order.waypoints.any { distance(it.position, pos) <= radiuses.arrivalRadius }) {
                return@launchGuarded null
            }

            // Waypoints are looked up by position alone, and the first match is taken.
            val waypoints = findWaypoints.find(null, null, pos)
            val waypoint = waypoints.firstOrNull()
            val isAutoAddEnabled = routeCalculator.isAutoAddEnabled()
            if (waypoint == null) {
                showEditRouteDialog(context)
                return@launchGuarded null
            }

            val waypointPosition = waypoint.position
            // By operator precedence this reads as (position present and invalid) or auto-add
            // disabled. A waypoint with no position still passes when auto-add is on.
            if (waypointPosition != null && !waypointPosition.isValid || !isAutoAddEnabled) {
                showEditRouteDialog(context)
                return@launchGuarded null
            }

            val nextPoint = order.nextPoint
            // Inserts before the next point while the order is on the way, otherwise appends. For
            // example, with 3 waypoints and next point index 1, on the way gives index 1 and not
            // on the way gives index 3.
            val index = if (nextPoint != null && isOnTheWay(order)) nextPoint.index else order.waypoints.size
            val message = addWaypointToOrderRoute.add(order.id, waypoint, index).value
            showMessage.show(message)
            forceUpdate.update(null)
            message
        }
    }

    private fun handleDriveAction(action: OrderAction.Drive) {
        launchGuarded(action) { order ->
            val result = startDrive.start(order.id)
            result.voiceText?.let { tryPlayVoice.play(VoiceMessage(it, VoiceMessage.Source.Server)) }

            forceUpdate.update(PanelState.DRIVE)
            // When the paid-wait dialog was shown, the server message is neither parsed nor shown.
            if (shouldShowWaitDialog(action, order)) {
                return@launchGuarded null
            }

            // A message containing "ORDWAIT#<minutes>" asks for paid waiting.
            val message = result.message
            // takeIf turns indexOf's -1 into null, so only messages containing the marker reach
            // the wait path; others are shown as they are.
            val waitIndex = message?.indexOf("ORDWAIT#")?.takeIf { it >= 0 }
            if (message == null || waitIndex == null) {
                result.message?.let { showMessage.show(it) }
                return@launchGuarded null
            }

            statusPanelNavigator.hide()
            // Skips the 8-character marker and parses the rest. For example, ORDWAIT#15 gives 15,
            // while ORDWAIT#15min or a bare ORDWAIT# gives 0, which is rejected below as under 1.
            val minutes = message.substring(waitIndex + 8).toIntOrNull() ?: 0
            if (minutes < 1) {
                showMessage.showResource(R.string.invalid_wait_time)
                return@launchGuarded null
            }
            showAddPaidTimeDialog(action, minutes)
            null
        }
    }

    // ── Start / wait helpers ────────────────────────────────────────────

    /**
     * Returns `true` when the paid-wait dialog was shown and the caller should stop.
     * Returns `false` when the flow should continue normally.
     */
    private fun shouldShowWaitDialog(
        action: OrderAction,
        order: Order,
    ): Boolean {
        // Only pickup-package mode with a recorded arrival time is checked; every other case
        // returns false.
        if (driverSource.get()?.mode == DriverMode.PICKUP_PACKAGE) {
            val snapshot = order.timestamps.arrivedAt

            if (snapshot != null) {
                val now = currentElapsedTime()
                // Both values are seconds on the server-relative clock. Against a 60-second free
                // wait, arrival at 100 s and now at 250 s gives 150 s elapsed, which opens the
                // dialog with those seconds converted by inMinutes. An elapsed time of 40 s
                // returns false.
                val elapsed = now.inSeconds() - snapshot.inSeconds()
                val freeWaitTime = TimeSpan(1L, TimeUnit.MINUTES)

                if (elapsed > freeWaitTime.inSeconds()) {
                    statusPanelNavigator.hide()
                    showAddPaidTimeDialog(
                        action,
                        TimeSpan(elapsed, TimeUnit.SECONDS).inMinutes().toInt(),
                    )
                    return true
                }
            }
        }

        return false
    }

    private fun currentElapsedTime(): TimeSpan {
        // Device uptime in milliseconds is mapped through serverTime so it can be compared with
        // the order's arrival timestamp.
        val rawTime = TimeSpan(SystemClock.elapsedRealtime(), TimeUnit.MILLISECONDS)
        return serverTime.get(rawTime)
    }

    private fun showAddPaidTimeDialog(
        action: OrderAction,
        minutes: Int,
    ) {
        // Analytics events are sent before the dialog is built.
        analyticsTracker.track("sTard")
        analyticsTracker.track("wPayWaiting")

        val ctx = showMessage.context
        // The minutes are formatted with the device's default locale and inserted into the dialog
        // message.
        val minutesStr = String.format(Locale.getDefault(), "%d", minutes)
        analyticsTracker.track("wNotification") {
            put("code", "ORDER_CONFIRM_ADD_PAID_TIME")
            put("channel", "LocalDialog")
        }

        val title = ctx.getString(R.string.paid_wait_title)
        val text =
            ctx.getString(
                R.string.paid_wait_message,
                minutesStr,
            )
        val posText = ctx.getString(R.string.yes)
        val negText = ctx.getString(R.string.no)

        // Yes adds paid waiting through onAddPaidTimeConfirmed; No only records analytics.
        showDialogWrapper.show(
            title,
            text,
            posText,
            { onAddPaidTimeConfirmed(action, minutes) },
            negText,
            { onAddPaidTimeDeclined() },
        )
    }

    private fun onAddPaidTimeConfirmed(
        action: OrderAction,
        minutes: Int,
    ) {
        analyticsTracker.track("bNotification") {
            put("button", "YES")
            put("code", "ORDER_CONFIRM_ADD_PAID_TIME")
            put("channel", "LocalDialog")
        }
        analyticsTracker.track("bPayWaitinGo")
        // Starts a new guarded launch under the same action that asked for the wait.
        handleOrderWait(action, minutes)
    }

    private fun onAddPaidTimeDeclined() {
        analyticsTracker.track("bNotification") {
            put("button", "NO")
            put("code", "ORDER_CONFIRM_ADD_PAID_TIME")
            put("channel", "LocalDialog")
        }
    }

    private fun handleOrderWait(
        action: OrderAction,
        minutes: Int,
    ) {
        launchGuarded(action) { order ->
            val response = addPaidWaitTime.add(order.id, minutes)
            response.message?.let { showMessage.show(it) }
            forceUpdate.update(null)
            null
        }
    }

    // ── Route helpers ───────────────────────────────────────────────────

    private fun showEditRouteDialog(context: Context) {
        analyticsTracker.track("wNotification") {
            put("code", "ORDER_CONFIRM_EDIT_ROUTE")
            put("channel", "LocalDialog")
        }

        val ctx = showMessage.context
        val text = ctx.getString(R.string.edit_route_confirmation)
        val posText = ctx.getString(R.string.yes)
        val negText = ctx.getString(R.string.no)

        // The dialog has no title. Yes opens route editing; No only records analytics.
        showDialogWrapper.show(null, text, posText, { onEditRouteConfirmed(context) }, negText, { onEditRouteDeclined() })
    }

    private fun onEditRouteConfirmed(context: Context) {
        analyticsTracker.track("bNotification") {
            put("button", "YES")
            put("code", "ORDER_CONFIRM_EDIT_ROUTE")
            put("channel", "LocalDialog")
        }
        statusPanelNavigator.editRoute(context, true, false)
    }

    private fun onEditRouteDeclined() {
        analyticsTracker.track("bNotification") {
            put("button", "NO")
            put("code", "ORDER_CONFIRM_EDIT_ROUTE")
            put("channel", "LocalDialog")
        }
    }

    // Used as the onError callback of addWaypointAtCurrentPosition.
    private fun onAddWaypointAtCurrentPositionFailed(context: Context) {
        showEditRouteDialog(context)
    }

    // ── Drive wait helpers ──────────────────────────────────────────────

    private fun requestDriveWait(action: OrderAction.DriveWait, context: Context) {
        launchGuarded(action) { order ->
            val resp = httpClient.execute("DriveWait", Request().apply {
                setMethod(HttpMethod.GET)
                addParam("ID", order.id)
                // Adds the current position parameters alongside the order id.
                addParams(positionParams.get(true))
            })
            val raw = resp.body ?: throw Exception()
            val parsed = defaultJson().decodeFromString(String.serializer(), raw)

            showMessage.show(parsed)
            forceUpdate.update(null)
            // Queues a separate guarded waypoint add under the same action. Its outcome does not
            // change this block's result.
            addWaypointAtCurrentPosition(action, context)
            parsed
        }
    }

    private fun handleExpiredArrival(action: OrderAction) {
        launchGuarded(action) { order ->
            val response = sendExpiredArrivalTime.send(order.id)
            // The server's reply text becomes the in-place text and also the action's result.
            setInPlaceText.set(response.message)
            forceUpdate.update(null)
            response.message
        }
    }

    // ── Near-client notification ────────────────────────────────────────

    private fun notifyNearClient(action: OrderAction) {
        launchGuarded(action) { order ->
            automatedMessageSender.send(AutomatedMessageType.NEAR_CLIENT, order.id)

            setNotifiedOrderId.set(order)

            showMessage.showResource(R.string.near_client_message_sent)
            null
        }
    }
}
