package com.priravik.driver.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineUtils {
    /** Runs block in scope; without a scope (no view any more) nothing runs. */
    fun launchOn(scope: CoroutineScope?, block: suspend CoroutineScope.() -> Unit): Job? = scope?.launch(block = block)
}
