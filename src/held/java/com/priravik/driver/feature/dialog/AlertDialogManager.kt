/*
 * Pulls pending messages from the dialog service, keeps only those with the Alert display type,
 * and shows them one after another as dialogs, marking each as shown. It fetches again until a
 * round returns no alerts, then finishes itself. Each message passes through the push manager
 * before its dialog appears, and onDestroy releases the push manager and the last dialog's view.
 */
package com.priravik.driver.feature.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.priravik.driver.data.repository.DialogService
import com.priravik.driver.feature.pushmessages.PushMessagesManager
import com.priravik.driver.helper.ContextUtils
import com.priravik.driver.helper.ThemeUtils
import com.priravik.driver.push.PushMessage
import com.priravik.driver.ui.activities.BaseActivity
import com.priravik.driver.util.ActivityLauncher
import com.priravik.driver.util.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.inject
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named

class AlertDialogManager : BaseActivity() {
    companion object {
        fun start(context: Context) {
            // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance in the
            // task.
            context.startActivity(
                ActivityLauncher.createIntent(context, AlertDialogManager::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
        }
    }

    private val dialogService: DialogService by inject()
    /**
     * Holds only the latest controller, since each new dialog replaces the previous one.
     */
    private var currentDialog: DialogController? = null

    /**
     * Built on first use; if no message was handled, the release call in onDestroy is what creates
     * it.
     */
    private val pushManager by lazy {
        PushMessagesManager(
            this,
            get<CoroutineScope>(named("single"))
        )
    }

    private fun createDialog(type: String): DialogController {
        // Only the exact type "OFFER" selects the offer controller; any other value, such as
        // "offer", gets the default.
        return if (type == "OFFER") OfferDialogController(this)
        else DefaultDialogController(this)
    }

    private fun launchDialogs() {
        CoroutineUtils.launch(activityScope()) {
            // Keep showing alert messages until none are left, then close
            do {
                val m = dialogService.getMessages()
                val messages =
                    m.filter { it.displayType() == PushMessage.DisplayType.Alert }
                // If a round has only non-alert messages, the list is empty and the loop ends.
                showDialogs(messages)
            } while (messages.isNotEmpty())
            finish()
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ContextUtils.wrap(base))

    }

    private suspend fun showDialog(message: PushMessage) {
        val dialogController = createDialog(message.type()).apply { show(message) }
        currentDialog = dialogController
    }

    private suspend fun showDialogs(messages: List<PushMessage>) {
        messages.forEach {
            pushManager.handle(it)
            showDialog(it)
            // Each message is marked shown only after its dialog's show call returns.
            dialogService.markShown(it.id())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(ThemeUtils.resolveTheme(this, true))
        launchDialogs()
    }

    override fun onDestroy() {
        pushManager.release()
        currentDialog?.dialogView()?.destroy()
        super.onDestroy()
    }
}
