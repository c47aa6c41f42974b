@file:JvmName("FragmentExtensions")

package extensions

import androidx.fragment.app.Fragment

/** A list screen's list has its items: a transition the screen postponed until then may run. */
fun Fragment.onListSubmitted() {
    startPostponedEnterTransition()
}
