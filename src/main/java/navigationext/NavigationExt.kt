package navigationext

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment

/** Navigates only when the current destination knows the move (a second tap does nothing). */
fun safeNavigate(fragment: Fragment, directions: NavDirections) {
    val controller = NavHostFragment.findNavController(fragment)
    if (controller.currentDestination?.getAction(directions.actionId) != null) {
        controller.navigate(directions)
    }
}
