@file:JvmName("LifecycleFlowKt")

package app.ui

import androidx.lifecycle.LifecycleOwner
import coroutines.repeatOnStarted
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Hands the flow's values to [collector] while [owner] is started; collecting stops when it stops. */
fun <T> Flow<T>.collectWithLifecycle(owner: LifecycleOwner, collector: FlowCollector<T>) {
    owner.repeatOnStarted { collect(collector) }
}
