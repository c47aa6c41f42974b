/*
 * Broadcast receiver meant to run when a notification is dismissed. Its companion builds the
 * PendingIntent that targets it, using an explicit class and an action built from the package
 * name. onReceive launches work on the app scope that clears the image loader's memory cache, if
 * one exists, and cancels the message notification.
 */
package com.priravik.driver.push

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import application.appComponent
import app.profile.ProfileComponents
import intents.intentOf
import intents.PendingIntentFlags
import kotlinx.coroutines.launch
import app.sound2.NotificationType
import app.user.UserComponents

class CancelNotificationReceiver : BroadcastReceiver() {

    companion object PendingIntentFactory {

        fun createPendingIntent(context: Context): PendingIntent {
            val intent = intentOf()
                .setClass(context, CancelNotificationReceiver::class.java)
                .setAction("${context.packageName}.NOTIFICATION_CANCELLED")

            // A fixed request code of 0 with the same intent gives the same PendingIntent on every
            // call. The flags come from PendingIntentFlags.
            return PendingIntent.getBroadcast(context, 0, intent, PendingIntentFlags.flags())
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val dispatcher = ProfileComponents.getCoreModule(context).appScope
        val userModule = UserComponents.get(context)
        val appComponent = context.appComponent()

        // onReceive returns without waiting for this coroutine.
        dispatcher.launch {
            // When the loader has no memory cache, clearing is skipped and the notification is
            // still cancelled.
            appComponent.getImageLoader().memoryCache?.clear()
            userModule.notificationController().cancelNotification(NotificationType.Message)
        }
    }
}
