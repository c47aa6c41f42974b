package coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs [block] each time the owner is started, and cancels it when the owner stops. */
fun LifecycleOwner.repeatOnStarted(block: suspend CoroutineScope.() -> Unit) {
    var job: Job? = null
    lifecycle.addObserver(LifecycleEventObserver { owner, event ->
        when (event) {
            Lifecycle.Event.ON_START -> job = owner.lifecycleScope.launch(block = block)
            Lifecycle.Event.ON_STOP -> {
                job?.cancel()
                job = null
            }
            else -> Unit
        }
    })
}
