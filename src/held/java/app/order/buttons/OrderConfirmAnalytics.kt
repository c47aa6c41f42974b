/*
 * Turns a stream of order actions into analytics events and emits nothing back downstream.
 * `process` keeps only `OrderAction.TrackAction` values and, for each one, runs `trackEvent`
 * inside an inner flow that finishes without emitting. `trackEvent` is not a suspend function, so
 * each action's events are all sent before the next action is handled. Most branches build events
 * through the `track` builder with fixed event names and keys. A few also call `sendEvent`, and
 * the in-place request branch additionally triggers `InPlaceAnalytics`, which is resolved lazily
 * on first use.
 */
package app.order.buttons

import app.analytics.AnalyticsTracker
import app.analytics.track
import inplace.InPlaceAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import orderstatus.isCompleting
import orderstatus.isDriving
import orderstatus.isEndExpected
import orderstatus.isOnTheWay
import orderstatus.isTripStarted

/**
 * Implements `OrderActionMarker` so it can sit among other action processors. The in-place
 * analytics dependency is held as a `Lazy`, so it is not created until an in-place request is
 * actually tracked.
 */
class OrderConfirmAnalytics(
    private val analyticsTracker: AnalyticsTracker,
    private val trySendOutInPlaceConfirmAnalyticsLazy: Lazy<InPlaceAnalytics>,
) : OrderActionMarker {

    /**
     * Maps each tracking action to one or more tracker calls, chosen only by the action's subtype
     * and, for some subtypes, its status or shared flag. Dialog-shown events use `wNotification`
     * with a `code` and the `LocalDialog` channel. Dialog button presses use `bNotification` with
     * the same code plus a `button` key, so a shown event and its answers can be matched by code.
     */
    private fun trackEvent(action: OrderAction.TrackAction) {
        when (action) {
            is OrderAction.TrackAction.TrackCancelClicked -> {
                // Both cancel and OK clicks on the order request carry the order id and a fixed
                // `screen` value of `app`.
                analyticsTracker.track("bOrderRequestCancel") {
                    put("id_order", action.orderState.id)
                    put("screen", "app")
                }
            }

            is OrderAction.TrackAction.TrackActionsClicked -> {
                analyticsTracker.track("bActions") {
                    // Shared orders report their id under `oid` only. Other orders report it under
                    // `id_order` together with `st_order` set to 1.
                    if (action.orderState.type.isShared) put("oid", action.orderState.id)
                    else {
                        put("id_order", action.orderState.id)
                        put("st_order", 1)
                    }
                }
            }

            is OrderAction.TrackAction.TrackOkClicked -> {
                analyticsTracker.track("bOrderRequesOk") {
                    put("id_order", action.orderState.id)
                    put("screen", "app")
                }
            }

            is OrderAction.TrackAction.TrackInPlaceClicked -> {
                analyticsTracker.track("bInPlace") {
                    put("id_order", action.orderState.id)
                }
            }

            is OrderAction.TrackAction.TrackInPlaceShown -> {
                analyticsTracker.track("wNotification") {
                    put("code", "ORDER_CONFIRM_IN_PLACE_STATUS")
                    put("channel", "LocalDialog")
                }
            }

            is OrderAction.TrackAction.TrackInPlaceRequested -> {
                // Sends three reports in this order: the IN_PLACE button press, `sInPlace` with
                // the order id, then the in-place analytics send. The send is where the lazy
                // dependency is first obtained.
                analyticsTracker.track("bNotification") {
                    put("button", "IN_PLACE")
                    put("code", "ORDER_CONFIRM_IN_PLACE_STATUS")
                    put("channel", "LocalDialog")
                }
                analyticsTracker.track("sInPlace") {
                    put("id_order", action.orderState.id)
                }
                inPlaceAnalytics.send()
            }

            is OrderAction.TrackAction.TrackInPlaceCancelClicked -> {
                analyticsTracker.track("bNotification") {
                    put("button", "CANCEL")
                    put("code", "ORDER_CONFIRM_IN_PLACE_STATUS")
                    put("channel", "LocalDialog")
                }
            }

            is OrderAction.TrackAction.TrackGoClicked -> {
                // One Go click records both the drive-confirm dialog being shown and the `bGo`
                // click. For example, with an end-expected status it sends three events; otherwise
                // it sends two.
                analyticsTracker.track("wNotification") {
                    put("code", "ORDER_CONFIRM_DRIVE_STATUS")
                    put("channel", "LocalDialog")
                }
                analyticsTracker.track("bGo") {
                    put("id_order", action.orderState.id)
                }
                if (isEndExpected(action.status)) {
                    analyticsTracker.track("bGoEndExpectation") {
                        put("id_order", action.orderState.id)
                    }
                }
            }

            is OrderAction.TrackAction.TrackGoConfirmClicked -> {
                analyticsTracker.track("bNotification") {
                    put("button", "DRIVE")
                    put("code", "ORDER_CONFIRM_DRIVE_STATUS")
                    put("channel", "LocalDialog")
                }
                // The confirm counterpart to the Go click, using `s`-prefixed event names. It adds
                // `sGoEndExpectation` under the same `isEndExpected` check.
                analyticsTracker.track("sGo") {
                    put("id_order", action.orderState.id)
                }
                if (isEndExpected(action.status)) {
                    analyticsTracker.track("sGoEndExpectation") {
                        put("id_order", action.orderState.id)
                    }
                }
            }

            is OrderAction.TrackAction.TrackCompleteClicked -> {
                analyticsTracker.track("bComplete") {
                    put(
                        "id_order",
                        action.orderState.id
                    )
                }
            }

            is OrderAction.TrackAction.TrackCompleteConfirmShown -> {
                analyticsTracker.track("wNotification") {
                    put("code", "ORDER_CONFIRM_COMPLETE_ORDER")
                    put("channel", "LocalDialog")
                }
                // Besides the coded notification, also records `wFinishFar` by name alone through
                // `sendEvent`.
                analyticsTracker.sendEvent("wFinishFar")
            }

            is OrderAction.TrackAction.TrackCompleteSharedConfirmShown -> {
                analyticsTracker.track("wNotification") {
                    put("code", "SHARED_INTERCITY_CONFIRM_COMPLETE")
                    put("channel", "LocalDialog")
                }
            }

            is OrderAction.TrackAction.TrackCompleteConfirmClicked -> {
                // Shared orders are reported under the shared-intercity code and never send
                // `bOkFinishFar`. Non-shared orders get both the coded event and `bOkFinishFar`.
                if (action.isSharedOrder) {
                    analyticsTracker.track("bNotification") {
                        put("button", "COMPLETE")
                        put("code", "SHARED_INTERCITY_CONFIRM_COMPLETE")
                        put("channel", "LocalDialog")
                    }
                } else {
                    analyticsTracker.track("bNotification") {
                        put("button", "COMPLETE")
                        put("code", "ORDER_CONFIRM_COMPLETE_ORDER")
                        put("channel", "LocalDialog")
                    }
                    analyticsTracker.sendEvent("bOkFinishFar")
                }
            }

            is OrderAction.TrackAction.TrackCompleteCancelClicked -> {
                // Mirrors the confirm branch: only non-shared orders also send `bNoFinishFar`.
                if (action.isSharedOrder) {
                    analyticsTracker.track("bNotification") {
                        put("button", "CANCEL")
                        put("code", "SHARED_INTERCITY_CONFIRM_COMPLETE")
                        put("channel", "LocalDialog")
                    }
                } else {
                    analyticsTracker.track("bNotification") {
                        put("button", "CANCEL")
                        put("code", "ORDER_CONFIRM_COMPLETE_ORDER")
                        put("channel", "LocalDialog")
                    }
                    analyticsTracker.sendEvent("bNoFinishFar")
                }
            }

            is OrderAction.TrackAction.TrackConfirmAddWaypointShown -> {
                // Shown when closing an order with one point. It pairs the coded notification with
                // the `wCloseOderWithOnePoint` name event, and the YES and NO branches below
                // follow the same pairing.
                analyticsTracker.track("wNotification") {
                    put("code", "ORDER_CONFIRM_ADD_END_WAYPOINT")
                    put("channel", "LocalDialog")
                }
                analyticsTracker.sendEvent("wCloseOderWithOnePoint")
            }

            is OrderAction.TrackAction.TrackAddWaypointConfirmClicked -> {
                analyticsTracker.track("bNotification") {
                    put("button", "YES")
                    put("code", "ORDER_CONFIRM_ADD_END_WAYPOINT")
                    put("channel", "LocalDialog")
                }
                analyticsTracker.sendEvent("bCloseOderWithOnePointOk")
            }

            is OrderAction.TrackAction.TrackAddWaypointCancelClicked -> {
                analyticsTracker.track("bNotification") {
                    put("button", "NO")
                    put("code", "ORDER_CONFIRM_ADD_END_WAYPOINT")
                    put("channel", "LocalDialog")
                }
                analyticsTracker.sendEvent("bCloseOderWithOnePointNo")
            }

            is OrderAction.TrackAction.TrackChangeSharedOrderStateClicked -> {
                // The button event depends on the status the order is moved to
                val eventName = when {
                    // The checks run top to bottom, so the Go group wins whenever it matches.
                    // Driving, on-the-way and trip-started all give `bGo`, completing gives
                    // `bComplete`, and any status matching none of these falls back to `bInPlace`.
                    isDriving(action.status) || isOnTheWay(action.status) || isTripStarted(action.status) -> "bGo"
                    isCompleting(action.status) -> "bComplete"
                    else -> "bInPlace"
                }
                analyticsTracker.track(eventName) {
                    put("id_order", action.orderState.id)
                }
            }

            is OrderAction.TrackAction.TrackGoMarkerCancelClicked -> {
                // Cancelling the Go marker shares the drive-status code with the Go dialog. The
                // cancel is therefore told apart from the DRIVE confirm only by the `button`
                // value.
                analyticsTracker.track("bNotification") {
                    put("button", "CANCEL")
                    put("code", "ORDER_CONFIRM_DRIVE_STATUS")
                    put("channel", "LocalDialog")
                }
            }

            is OrderAction.TrackAction.TrackRemindAddWaypointShown -> {
                // The reminder dialog has its own code, distinct from the add-waypoint confirm
                // dialog. Its CANCEL and UNDERSTAND presses are reported under that reminder code.
                analyticsTracker.track("wNotification") {
                    put("code", "ORDER_REMIND_ADD_END_WAYPOINT")
                    put("channel", "LocalDialog")
                }
            }

            is OrderAction.TrackAction.TrackRemindAddWaypointCancelClicked -> {
                analyticsTracker.track("bNotification") {
                    put("button", "CANCEL")
                    put("code", "ORDER_REMIND_ADD_END_WAYPOINT")
                    put("channel", "LocalDialog")
                }
            }

            is OrderAction.TrackAction.TrackRemindUnderstandClicked -> {
                analyticsTracker.track("bNotification") {
                    put("button", "UNDERSTAND")
                    put("code", "ORDER_REMIND_ADD_END_WAYPOINT")
                    put("channel", "LocalDialog")
                }
            }
        }
    }

    /**
     * Reads the `Lazy` on every access. After the first read, a standard Kotlin `Lazy` returns the
     * same instance, so repeated in-place requests reuse one `InPlaceAnalytics`.
     */
    private val inPlaceAnalytics: InPlaceAnalytics
        get() = trySendOutInPlaceConfirmAnalyticsLazy.value

    companion object

    // Tracking actions are only reported; nothing is emitted downstream
    override fun process(commands: Flow<OrderAction>): Flow<OrderAction> =
        commands.filterIsInstance<OrderAction.TrackAction>().flatMapLatest { action ->
            flow { trackEvent(action) }
        }
}
