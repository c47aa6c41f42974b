/*
 * Navigates the fragment's nearest NavController by a Transition; only action transitions are
 * supported.
 */
@file:JvmName("NavigationKt")

package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import transition.ActionTransition
import transition.Transition

/** Moves the fragment's navigation graph along the transition. */
fun Fragment.navigate(transition: Transition) {
    // Any other Transition type throws IllegalArgumentException naming its class.
    when (transition) {
        is ActionTransition -> NavHostFragment.findNavController(this).navigate(transition.actionId)
        else -> throw IllegalArgumentException("Unknown transition ${transition.javaClass.name}")
    }
}
