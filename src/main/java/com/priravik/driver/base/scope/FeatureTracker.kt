package com.priravik.driver.base.scope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The work of one component (a service) between its start and its stop: coroutines launched on the main thread,
 * all cancelled when the component stops.
 */
class FeatureTracker internal constructor(private val owner: Any) {
    private var scope: CoroutineScope? = null

    fun start() {
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    fun launch(block: suspend CoroutineScope.() -> Unit): Job? = scope?.launch(block = block)

    fun stop() {
        scope?.cancel()
        scope = null
    }
}

/** The tracker of the component's work. */
fun createFeatureTracker(owner: Any): FeatureTracker = FeatureTracker(owner)
