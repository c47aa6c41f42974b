package analytics

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** Calls [onShown] each time the fragment comes to the front (resumes) while it is not hidden. */
fun onScreenShown(fragment: Fragment, onShown: () -> Unit) {
    fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME && !fragment.isHidden) onShown()
    })
}
