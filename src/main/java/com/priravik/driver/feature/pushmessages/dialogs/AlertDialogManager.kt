/*
 * Activity that works through the shared push-message queue and closes itself once the queue is
 * empty. start launches it only if a message is waiting and no launch is already pending. Each
 * message is decorated, handled by a dialog handler chosen by its type, removed from the queue and
 * then confirmed through the interactor, one at a time in a single coroutine.
 */
package com.priravik.driver.feature.pushmessages.dialogs

import android.content.Context
import android.os.Bundle
import com.priravik.driver.di.DependencyInjector
import com.priravik.driver.domain.interactor.PushMessageInteractor
import com.priravik.driver.domain.model.locale.LocaleSettings
import com.priravik.driver.helpers.LocaleContextWrapper
import com.priravik.driver.helpers.ThemeResolver
import com.priravik.remote.dto.push.PushMessage
import com.priravik.driver.ui.activities.BaseActivity
import com.priravik.driver.ui.pushmessages.PushMessageDecorator
import com.priravik.driver.ui.pushmessages.PushMessageQueue
import com.priravik.driver.util.CoroutineUtils
import com.priravik.driver.utils.launch
import org.koin.android.ext.android.inject
import java.util.concurrent.atomic.AtomicBoolean

class AlertDialogManager : BaseActivity() {

    private val pushMessageInteractor: PushMessageInteractor by inject()

    private lateinit var pushMessageDecorator: PushMessageDecorator

    companion object {

        // Guards against starting the activity twice before it is created
        private val showing = AtomicBoolean()

        fun start(context: Context) {
            // The flag is claimed only after hasNext succeeds, so an empty queue never sets it,
            // and when two callers race, only one wins the compareAndSet.
            if (PushMessageQueue.queue.hasNext() && showing.compareAndSet(false, true)) {
                context.launch(AlertDialogManager::class.java)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing the flag once the activity exists lets a later start call launch again.
        showing.set(false)
        setTheme(ThemeResolver.resolveTheme(this, forDialog = true))

        val scope = coroutineScope!!
        // The decorator must be assigned before showDialogs, because the loop uses this lateinit
        // field.
        pushMessageDecorator = PushMessageDecorator(this, scope)
        showDialogs()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.relocale(newBase,
                DependencyInjector.get(LocaleSettings::class.java)))
    }

    private fun showDialogs() {
        CoroutineUtils.launchOn(coroutineScope) {
            // The queue is checked again on every pass, so messages added while a dialog is open
            // are shown by this same instance.
            while (PushMessageQueue.queue.hasNext()) {
                val message = PushMessageQueue.queue.next()
                pushMessageDecorator.decorate(message)
                // handleMessage suspends, so cleanup and confirmation run only after the handler
                // returns.
                handleMessage(message)
                PushMessageQueue.queue.cleanup(message)
                pushMessageInteractor.confirmPushReceiving(message.id)
            }
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pushMessageDecorator.destroy()
        AlertDialogManager.showing.set(false)
    }

    private fun createDialogHandler(messageType: String?): DialogHandler {
        // Only "OFFER" gets the offer handler; null and every other type fall back to the default
        // one.
        return when (messageType) {
            "OFFER" -> OfferDialogHandler(this)
            else -> DefaultDialogHandler(this)
        }
    }

    private suspend fun handleMessage(message: PushMessage) {
        val dialogHandler = createDialogHandler(message.type)
        dialogHandler.handle(message)
    }
}
