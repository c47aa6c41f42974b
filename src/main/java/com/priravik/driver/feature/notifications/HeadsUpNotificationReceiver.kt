package com.priravik.driver.feature.notifications

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.profile.ProfileComponents
import com.priravik.driver.domain.interactor.PushMessageInteractor
import com.priravik.remote.dto.push.PushMessage
import intents.PendingIntentFlags
import kotlinx.coroutines.launch

/**
 * A button of a push shown over the screen was pressed: the shown push is taken away and the
 * button's id is sent back as the message's status.
 */
class HeadsUpNotificationReceiver : BroadcastReceiver() {

    companion object {
        private const val EXTRA_PUSH = "push"
        private const val EXTRA_BUTTON = "button"

        fun createActionIntent(context: Context, push: PushMessage, buttonId: Int): PendingIntent {
            val intent = Intent(context, HeadsUpNotificationReceiver::class.java)
                .setAction("${context.packageName}.PUSH_BUTTON_$buttonId")
                .putExtra(EXTRA_PUSH, push)
                .putExtra(EXTRA_BUTTON, buttonId)
            return PendingIntent.getBroadcast(context, push.id, intent, PendingIntentFlags.flags())
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val push = intent.getParcelableExtra<PushMessage>(EXTRA_PUSH) ?: return
        val buttonId = intent.getIntExtra(EXTRA_BUTTON, 0)
        // The display shows a push over the screen under tag "3".
        NotificationManagerCompat.from(context).cancel("3", push.id)
        ProfileComponents.getCoreModule(context).appScope.launch {
            PushMessageInteractor(context).deliver(push, status = buttonId.toString())
        }
    }
}
