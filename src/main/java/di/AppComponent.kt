package di

import android.Manifest
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsTracker
import app.profile.ProfileComponents
import com.priravik.driver.feature.permission.PermissionsManager

/** What a fragment takes from the app: the analytics tracker and the request for the location permission. */
class AppComponent internal constructor(private val fragment: Fragment) {

    /** The app's one tracker (the core module's). */
    fun navigatorAnalyticsTracker(): AnalyticsTracker =
        ProfileComponents.getCoreModule(fragment.requireContext()).analyticsTracker

    /** Asks the fragment's activity for the precise location (or opens the settings once it is denied for good). */
    fun locationPermissionRequester(): PermissionsManager =
        PermissionsManager(fragment.requireActivity(), REQUEST_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    private companion object {
        const val REQUEST_LOCATION = 12
    }
}

fun appComponent(fragment: Fragment): AppComponent = AppComponent(fragment)
