/*
 * Reports order analytics from the command stream: handle keeps only TrackEvent commands and runs
 * trackEvent for each one without emitting anything. OrderLoaded events only update the shared
 * orderId and tabValue, caching one tab value per order. AlreadyComing and AutoAlreadyComing send
 * named analytics events. The AlreadyComing report reads that cache, so it relies on an earlier
 * OrderLoaded.
 */
package app.order.commands

import app.analytics.AnalyticsParams
import app.analytics.AnalyticsTracker
import app.analytics.track
import app.order.commands.OrderCommand.TrackEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import orders.OrderState

internal class OrderAnalyticsTracker(
    private val analyticsTracker: AnalyticsTracker,
) : OrderCommandHandler {

    private var orderId: Long? = null //to detect on the next iteration if order really updated and reset tab value for the next calculation
    /**
     * Null until an OrderLoaded arrives with hasTabValue true, and reset when the order id changes
     * or the order is missing.
     */
    private var tabValue: Float? = null

    /**
     * The inner flow never emits, so the returned flow emits nothing; trackEvent runs as each
     * inner flow is collected.
     */
    override fun handle(commands: Flow<Any>): Flow<Any> =
        TrackingCommandFlow(commands).flatMapLatest { event ->
            flow { trackEvent(event) }
        }

    // Passes on only the TrackEvent commands
    private class TrackingCommandFlow(private val commands: Flow<Any>) : Flow<TrackEvent> {
        override suspend fun collect(collector: FlowCollector<TrackEvent>) =
            commands.collect(TrackingCommandCollector(collector))

        private class TrackingCommandCollector(
            private val collector: FlowCollector<TrackEvent>,
        ) : FlowCollector<Any> {
            override suspend fun emit(value: Any) =
                if (value is TrackEvent) collector.emit(value) else Unit
        }
    }

    private fun trackEvent(event: TrackEvent) {
        when (event) {
            is TrackEvent.OrderLoaded -> {
               event.info.order().let { order ->
                    //to detect on the next iteration if order really updated and reset tab value
                    // only then it should be calculated for the next time
                    if (order == null || orderId != order.id()) {
                        tabValue = null
                    }
                    orderId = order?.id()
                }
                // Example: loading order 5 caches its value, loading 5 again keeps it, and loading
                // 7 clears it above and stores the value for 7.
                if (hasTabValue(event.info) && tabValue == null) {
                    tabValue = tabValueOf(event.info)
                }
            }
            is TrackEvent.AlreadyComing -> {
                // Throws IllegalStateException if the event has no order.
                val order = checkNotNull(event.info.order())
                analyticsTracker.track("bAlreadyComing") {
                    trackAlreadyComing(order, event)
                }
            }
            is TrackEvent.AutoAlreadyComing -> {
                val order = checkNotNull(event.info.order())
                analyticsTracker.track("wAutoAlreadyComing") {
                    trackAutoAlreadyComing(order, event)
                }
            }
        }
    }

    private fun AnalyticsParams.trackAlreadyComing(
        order: OrderState,
        event: TrackEvent,
    ) {
        put("oid", order.id())
        put("tariffClass", order.tariffClass().orEmpty())
        // Written as text, so an empty cache gives the string null; mTab below is computed from
        // this event, with 0 when tabValueOf returns null.
        put("mShow", tabValue.toString())
        put(
            "mTab",
            tabValueOf((event as TrackEvent.AlreadyComing).info) ?: 0f
        )
    }

    private fun AnalyticsParams.trackAutoAlreadyComing(
        order: OrderState,
        event: TrackEvent,
    ) {
        put("oid", order.id())
        put("tariffClass", order.tariffClass().orEmpty())
        put(
            "distance",
            tabValueOf((event as TrackEvent.AutoAlreadyComing).info) ?: 0f
        )
    }

}
