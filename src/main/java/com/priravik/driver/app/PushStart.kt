package com.priravik.driver.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.priravik.remote.dto.push.PushMessage
import push.PushComponents

/**
 * Pushes that come while the app is on the screen: the FCM service (and the server's answers)
 * broadcast them as "<package>.push.fcm_message"; the push handler shows them over the screen.
 */
fun registerForegroundPushes(context: Context) {
    val handler by lazy { PushComponents.create(context) }
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val push = intent.getParcelableExtra<PushMessage>("push") ?: return
            handler.handleMessage(context, push)
        }
    }
    val filter = IntentFilter(context.packageName + ".push.fcm_message")
    if (Build.VERSION.SDK_INT >= 33) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
    } else {
        context.registerReceiver(receiver, filter)
    }
}
