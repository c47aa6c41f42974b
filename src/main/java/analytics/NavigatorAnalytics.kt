package analytics

import app.analytics.AnalyticsTracker

/** The navigator tab's events: the order card tapped, and the driver's line state each time the tab shows. */
class NavigatorAnalytics(private val tracker: AnalyticsTracker) {

    /** The driver left the navigator tab (for another tab), with the current order if any. */
    fun show(orderId: String?) {
        tracker.track("bNavigatorTabOpen", "id_order", orderId)
    }

    fun trackCardClick(orderId: String) {
        tracker.track("navigator_order_card_click", "order_id", orderId)
    }

    fun trackInLine() {
        tracker.track("navigator_shown", "line_state", "in_line")
    }

    fun trackInLinePaused() {
        tracker.track("navigator_shown", "line_state", "in_line_paused")
    }

    fun trackOffLine() {
        tracker.track("navigator_shown", "line_state", "off_line")
    }

    fun trackLineMode(lineMode: Any?) {
        tracker.track("navigator_line_mode", "line_mode", lineMode)
    }
}
