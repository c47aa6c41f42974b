package analytics

import android.content.Context
import app.profile.ProfileComponents
import screens.Screen

/** Reports that a screen was shown, through the app's one analytics tracker. */
object ScreenTracker {

    @JvmStatic
    fun trackScreen(context: Context, screen: Screen) {
        ProfileComponents.getCoreModule(context.applicationContext).analyticsTracker
            .track("screen_view", "screen", screen.screenName)
    }
}
