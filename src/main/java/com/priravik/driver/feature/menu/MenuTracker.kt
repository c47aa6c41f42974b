/*
 * Logs the menu's events: screen open with restored as "1" or "0", an item click by its id (empty
 * when null), and the money transfer click.
 */
package com.priravik.driver.feature.menu

import app.analytics.Analytics
import app.analytics.AnalyticsParams
import com.priravik.driver.domain.model.SimpleListItem

/** Analytics of the menu screen. */
class MenuTracker(private val analytics: Analytics) {

    fun trackScreenOpen(restored: Boolean) {
        analytics.logEvent("pMenu", AnalyticsParams.of("restored", if (restored) "1" else "0"))
    }

    fun trackItemClick(item: SimpleListItem) {
        analytics.logEvent("bMenu", AnalyticsParams.of("id", item.id ?: ""))
    }

    fun trackMoneyTransfer() {
        analytics.logClick("bMoneyTransfer")
    }
}
