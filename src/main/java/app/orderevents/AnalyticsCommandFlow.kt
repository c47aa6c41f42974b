/*
 * Consumes order commands only to send analytics events and emits nothing downstream.
 * transformCommands keeps the OrderCommandType commands and maps each one to a named tracker event
 * with its parameters. The reported Query is limited by a per-instance flag.
 */
package app.orderevents

import app.analytics.AnalyticsTracker
import app.analytics.track
import app.orderevents.OrderCommand.OrderCommandType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class AnalyticsCommandFlow(
  analyticsTrackerLazy: Lazy<AnalyticsTracker>
) : AnalyticsCommandTransform {

  /**
   * The tracker is resolved on first use, not at construction.
   */
  private val tracker by analyticsTrackerLazy

  // Only the first query is reported.
  private var trackingEnabled = true

  override fun transformCommands(commands: Flow<OrderCommand>): Flow<OrderCommand> {
    return commands
      .filterIsInstance<OrderCommandType>()
      .flatMapLatest {
        when (it) {
          is OrderCommandType.BButtonNewOrders -> tracker.track("bButtonNewOrders") {
            param("qo", it.qo)
          }
          is OrderCommandType.BInfoBanner -> tracker.track("bInfoBanner")
          is OrderCommandType.BOrder -> tracker.track("bOrder") {
            // The zero-based position is sent one-based, so 0 becomes 1.
            param("position", it.position + 1)
            param("id_order", it.orderId)
          }
          is OrderCommandType.BOrdersSearch -> tracker.track("bOrdersSearch") {
            param("p", it.query)
          }
          is OrderCommandType.COrdersSearch -> tracker.track("cOrdersSearch") {
            param("p", it.query)
          }
          is OrderCommandType.COrdersSearchClr -> tracker.track("cOrdersSearchClr") {
            param("p", it.query)
          }
          is OrderCommandType.CTypeOrderNew -> tracker.track("cTypeOrderNew") {
            param("cnt", it.cnt)
            param("new", it.isNew)
          }
          is OrderCommandType.Query -> {
            // The flag is never set back to true, so later Query commands on this instance send no
            // event.
            if (trackingEnabled) {
              trackingEnabled = false
              // Ids containing a dash belong to order types, the rest to zones.
              tracker.track(if (it.id.contains("-")) "pTypeOrderID" else "pZoneID") {
                param("qy", it.q)
                param("qd", it.qd)
                // qs is sent as its string form.
                param("qs", it.qs.toString())
              }
            }
          }
          is OrderCommandType.WInfoBanner -> tracker.track("wInfoBanner")
        }
        emptyFlow()
      }
  }

}
