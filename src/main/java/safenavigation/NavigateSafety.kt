package safenavigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import routing.navigate
import timber.log.Timber

/** Moves along [directions] when the current destination has that action; otherwise (a double tap, a missing action) nothing happens. */
fun Fragment.navigateSafety(directions: NavDirections) {
    try {
        navigate(directions)
    } catch (e: IllegalArgumentException) {
        Timber.w(e, "No way along %s", directions)
    }
}
