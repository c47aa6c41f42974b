package coreui

import androidx.lifecycle.LifecycleOwner
import coroutines.repeatOnStarted
import kotlinx.coroutines.CoroutineScope

/** Runs [block] each time [owner] starts and cancels it when the owner stops. */
fun launchOnStarted(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) = owner.repeatOnStarted(block)
