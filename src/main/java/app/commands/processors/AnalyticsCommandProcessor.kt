/*
 * Turns analytics commands from the shared command stream into tracker calls. applyCommands keeps
 * only Command.Analytics items and collects, for each one, a flow from buildEventFlow. That flow
 * picks a send method by command type; each send method chooses an event name from the command's
 * group tab and fills parameters through the put helpers. The inner flows emit nothing, so the
 * returned flow carries no values and tracking happens only while it is collected. transformLatest
 * cancels the handling of a previous command that is still running when a new one arrives.
 */
package app.commands.processors

import app.analytics.AnalyticsParams
import app.analytics.AnalyticsTracker
import app.analytics.trackEvent
import app.grouplist.model.GroupTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Common processor to send analytics events.
 */
class AnalyticsCommandProcessor(
  private val analyticsTracker: AnalyticsTracker,
) : CommandProcessor {

  /**
   * Commands of other types are dropped, and nothing is tracked until the returned flow is
   * collected.
   */
  override fun applyCommands(commands: Flow<Command>): Flow<Any> {
    return commands
      .filterIsInstance<Command.Analytics>()
      .transformLatest { emitAll(buildEventFlow(it)) }
  }

  private fun buildEventFlow(command: Command.Analytics): Flow<Unit> {
    // The flow is cold, so the tracker is called once per collection.
    return flow {
      when (command) {
        is Command.Analytics.Position -> sendPositionEvent(command)
        is Command.Analytics.MovePosition -> sendMovePositionEvent(command)
        is ResetFunnel -> sendResetFunnelEvent(command)
        is ResetFunnelOk -> sendResetFunnelOkEvent(command)
        is ResetFunnelNo -> sendResetFunnelNoEvent(command)
      }
    }
  }

  private fun sendPositionEvent(command: Command.Analytics.Position) {
    analyticsTracker.trackEvent(
      name = when (command.group) {
        // The when names both GroupTab values with no else branch, so adding a tab value requires
        // a name here.
        GroupTab.ORDERS -> "cPositionOrder"
        GroupTab.ZONES -> "cPositionZone"
      },
    ) { putStateForSort(command, it) }
  }

  private fun sendMovePositionEvent(command: Command.Analytics.MovePosition) {
    analyticsTracker.trackEvent(
      name = when (command.group) {
        GroupTab.ORDERS -> "sMovePositionOrder"
        GroupTab.ZONES -> "sMovePositionZone"
      },
    ) { putStateForMove(command, it) }
  }

  private fun sendResetFunnelEvent(command: ResetFunnel) {
    // Any group other than ZONES gets the Order name; for example, ORDERS yields
    // bResetFunnelOrder.
    val event = if (command.group == GroupTab.ZONES) "bResetFunnelZone" else "bResetFunnelOrder"
    analyticsTracker.track(event)

    // Only the zones tab also sends the restore-sort notification, and it is sent after the button
    // event.
    if (command.group == GroupTab.ZONES) {
      analyticsTracker.trackEvent(name = "wNotification") { putRestoreSortEvent(it) }
    }
  }

  private fun sendResetFunnelOkEvent(command: ResetFunnelOk) {
    val event = if (command.group == GroupTab.ZONES) "bResetFunnelZoneOk" else "bResetFunnelOrderOk"
    analyticsTracker.track(event)

    if (command.group == GroupTab.ZONES) {
      // This shares the bNotification name with the No case; the button parameter set by the put
      // helper tells them apart.
      analyticsTracker.trackEvent(name = "bNotification") { putRestoreYesEvent(it) }
    }
  }

  private fun sendResetFunnelNoEvent(command: ResetFunnelNo) {
    val event = if (command.group == GroupTab.ZONES) "bResetFunnelZoneNo" else "bResetFunnelOrderNo"
    analyticsTracker.track(event)

    if (command.group == GroupTab.ZONES) {
      analyticsTracker.trackEvent(name = "bNotification") { putRestoreNoEvent(it) }
    }
  }

  private fun putStateForSort(command: Command.Analytics.Position, params: AnalyticsParams) {
    // The order id goes under the key st; the move event uses the same key.
    params.put("st", command.orderId)
  }

  private fun putStateForMove(command: Command.Analytics.MovePosition, params: AnalyticsParams) {
    params.put("st", command.orderId)
  }

  private fun putRestoreSortEvent(params: AnalyticsParams) {
    params.put("code", "RESTORE_SORT_ZONES")
    params.put("channel", "LocalDialog")
  }

  private fun putRestoreYesEvent(params: AnalyticsParams) {
    params.put("button", "YES")
    params.put("code", "RESTORE_SORT_ZONES")
    params.put("channel", "LocalDialog")
  }

  private fun putRestoreNoEvent(params: AnalyticsParams) {
    params.put("button", "NO")
    params.put("code", "RESTORE_SORT_ZONES")
    params.put("channel", "LocalDialog")
  }
}
