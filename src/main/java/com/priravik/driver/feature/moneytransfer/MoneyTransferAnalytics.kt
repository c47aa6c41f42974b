/*
 * Logs eMoneyTransfer with the exception's message, or with its class's simple name when the
 * message is null.
 */
package com.priravik.driver.feature.moneytransfer

import app.analytics.Analytics
import app.analytics.AnalyticsParams

/** Analytics of the money transfer screens. */
class MoneyTransferAnalytics(private val analytics: Analytics) {

    fun trackError(e: Exception) {
        analytics.logEvent("eMoneyTransfer", AnalyticsParams.of("error", e.message ?: e.javaClass.simpleName))
    }
}
