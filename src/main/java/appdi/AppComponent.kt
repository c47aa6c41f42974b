package appdi

import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.profile.ProfileComponents

/** The app-wide objects a screen reaches through its fragment: the analytics tracker. */
class AppComponent(private val tracker: AnalyticsTracker) {
    fun tracker(): AnalyticsTracker = tracker
}

fun getAppComponent(fragment: Fragment) =
    AppComponent(ProfileComponents.getCoreModule(fragment.requireContext()).analyticsTracker)
