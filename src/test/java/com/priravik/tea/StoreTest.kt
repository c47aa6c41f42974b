/*
 * Runs a Store over an Int state with a two-message reducer. Load asks for an effect whose flow
 * emits Loaded(5), and Loaded adds its count and emits one news string. After start the effect has
 * already run, so the state is 5 before any view binds. The bound render and news callbacks
 * receive only while the lifecycle owner is STARTED. A message accepted while the owner is only
 * CREATED reaches them once it is started again, so 5 + 2 renders as 7.
 */
package com.priravik.tea

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The store's rule: the reducer makes the state, effects feed messages back, the bound view gets states and news. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoreTest {

    private sealed class Msg {
        object Load : Msg()
        data class Loaded(val count: Int) : Msg()
    }

    private val reducer = Reducer<Int, Msg, String> { state, msg ->
        when (msg) {
            // Load leaves the state unchanged; only the Loaded message that the effect returns
            // changes it.
            Msg.Load -> Next(state, effects = listOf(Effect { flowOf(Msg.Loaded(5)) }))
            is Msg.Loaded -> Next(state + msg.count, news = listOf("loaded ${msg.count}"))
        }
    }

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun effectMessagesReachTheReducerAndNewsWaitForTheView() {
        val store = Store(0, reducer, listOf(Msg.Load))
        store.start()
        assertEquals(5, store.state)

        val owner = Owner()
        val rendered = mutableListOf<Int>()
        val news = mutableListOf<String>()
        store.bind(owner, { rendered += it }, { news += it })
        owner.registry.currentState = Lifecycle.State.STARTED
        assertEquals(listOf(5), rendered)
        assertEquals(listOf("loaded 5"), news)

        owner.registry.currentState = Lifecycle.State.CREATED
        store.accept(Msg.Loaded(2))
        assertEquals(listOf(5), rendered)
        owner.registry.currentState = Lifecycle.State.STARTED
        assertEquals(listOf(5, 7), rendered)
        assertEquals(listOf("loaded 5", "loaded 2"), news)
    }
}
