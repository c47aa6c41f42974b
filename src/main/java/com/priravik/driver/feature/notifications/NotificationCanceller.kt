package com.priravik.driver.feature.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Takes away the order heads-up notifications (the offer's, id 12, and the assignment's, id 13), or every notification of the app. */
class NotificationCanceller(context: Context) {

    private val manager = NotificationManagerCompat.from(context.applicationContext)

    fun cancel() {
        manager.cancel(OFFER_ID)
        manager.cancel(ASSIGNED_ID)
    }

    fun cancelAll() {
        manager.cancelAll()
    }

    private companion object {
        const val OFFER_ID = 12
        const val ASSIGNED_ID = 13
    }
}
