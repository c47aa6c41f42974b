package com.priravik.feature.preferences.permissions.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlin.coroutines.Continuation

/**
 * PermissionsActivity's coroutine (index 19): each time the screen comes to the front again (the driver may have
 * changed a permission in the system settings meanwhile) the permissions' states are shown again.
 */
class SuspendBlocks(
    private val activity: PermissionsActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    index: Int
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    init {
        require(index == 19) { "no coroutine $index" }
    }

    private val block: suspend CoroutineScope.() -> Unit = {
        callbackFlow {
            val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) trySend(Unit) }
            activity.lifecycle.addObserver(observer)
            awaitClose { activity.lifecycle.removeObserver(observer) }
        }.collect { activity.adapter.notifyDataSetChanged() }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (block as (CoroutineScope, Continuation<Unit>) -> Any?).invoke(scope, continuation)
}
