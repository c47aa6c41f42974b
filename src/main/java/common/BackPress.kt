package common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Goes back as the system back button would: through the activity's back dispatcher and its callbacks. */
fun FragmentActivity.onPriravikBackPressed() {
    onBackPressedDispatcher.onBackPressed()
}

/** Goes back from the fragment's screen as the system back button would. */
fun Fragment.onPriravikBackPressed() {
    requireActivity().onPriravikBackPressed()
}
