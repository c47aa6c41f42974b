@file:JvmName("StoreBindings")

package com.priravik.tea

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Binds the store to a view while [owner] is started: [render] gets the current state and each new one, [news] each
 * news once. Stopping the owner pauses both; destroying it ends the binding.
 */
fun <State : Any, News : Any> Store<State, *, News>.bind(
    owner: LifecycleOwner,
    render: (State) -> Unit,
    news: ((News) -> Unit)? = null,
) {
    var job: Job? = null
    owner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
        when (event) {
            Lifecycle.Event.ON_START -> job = source.lifecycleScope.launch {
                if (news != null) {
                    launch { this@bind.news.collect { news(it) } }
                }
                states.collect { render(it) }
            }
            Lifecycle.Event.ON_STOP -> {
                job?.cancel()
                job = null
            }
            else -> Unit
        }
    })
}
