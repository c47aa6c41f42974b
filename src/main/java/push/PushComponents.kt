/*
 * Builds a PushHandler together with the notification display it shows pushes through. The display
 * draws on the core module for analytics and sound settings and on the app component for images.
 * The handler and the display share one main-thread scope, so both run their work on the main
 * thread.
 */
package push

import android.content.Context
import app.analytics.NotificationSender
import app.core.CoreModule
import app.profile.ProfileComponents
import app.sound2.GetSoundUri
import app.sound2.SoundCatalog
import app.sound2.SoundUriCache
import app.user.UserComponents
import application.appComponent
import com.priravik.driver.feature.notifications.PushNotificationDisplay
import com.priravik.driver.feature.pushmessages.MessageIgnoreController
import headsup.OrderHeadsUpManager
import headsup.PushSoundController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import navigation.AppNavigatorImpl

/** Builds the push handler and the display it shows pushes with. */
object PushComponents {

    /**
     * Each call builds a new scope, display and handler; nothing is kept between calls.
     */
    @JvmStatic
    fun create(context: Context): PushHandler {
        // Everything below takes the application context, so nothing built here keeps a reference
        // to the caller's context, such as an activity.
        val appContext = context.applicationContext
        val coreModule: CoreModule = ProfileComponents.getCoreModule(appContext)
        // The display's work (image loads, dismissing after a delay) runs on the main thread.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        // The notification controller and the sound lookup are passed as lazy values, so each is
        // built only when the display first reads it.
        val display = PushNotificationDisplay(
            appContext,
            scope,
            appContext.appComponent().getImageLoader(),
            NotificationSender(coreModule.analyticsTracker),
            PushSoundController(),
            OrderHeadsUpManager(),
            AppNavigatorImpl(),
            lazy { UserComponents.get(appContext).notificationController() },
            lazy { GetSoundUri(SoundCatalog(coreModule.appConfiguration, coreModule.preferencesStore), SoundUriCache()) }
        )
        // The handler launches into the same SupervisorJob scope as the display, so a failing
        // coroutine in one does not cancel the others.
        return PushHandler(display, MessageIgnoreController(), scope)
    }
}
