package com.priravik.tea

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * What the reducer makes of one message: the next state, the effects to run and the news for the view.
 */
class Next<State : Any, Msg : Any, News : Any>(
    val state: State,
    val effects: List<Effect<Msg>> = emptyList(),
    val news: List<News> = emptyList(),
)

/** Turns the current state and a message into the [Next] step; it runs on the store's dispatcher and does no I/O. */
fun interface Reducer<State : Any, Msg : Any, News : Any> {
    fun reduce(state: State, msg: Msg): Next<State, Msg, News>
}

/** Work the reducer asks for (a request, an observation); each message it emits goes back into the store. */
fun interface Effect<Msg : Any> {
    fun run(): Flow<Msg>
}

/**
 * A screen's state store: messages go in through [accept], the [Reducer] turns each one into the next state, effects
 * and news; effects run in the store's scope and feed their messages back in. The view renders [states] and takes
 * each news once (news sent while no view is bound wait for the next one).
 */
class Store<State : Any, Msg : Any, News : Any>(
    initialState: State,
    private val reducer: Reducer<State, Msg, News>,
    private val initialMessages: List<Msg> = emptyList(),
) {
    private val stateFlow = MutableStateFlow(initialState)
    private val newsChannel = Channel<News>(Channel.UNLIMITED)
    private var scope: CoroutineScope? = null

    val state: State
        get() = stateFlow.value

    val states: StateFlow<State> = stateFlow.asStateFlow()

    val news: Flow<News> = newsChannel.receiveAsFlow()

    /** Whether a view is bound to [states] now. */
    val isBound: Boolean
        get() = stateFlow.subscriptionCount.value > 0

    /**
     * Starts the store on [dispatcher] and sends it the initial messages; a started store ignores later calls.
     */
    fun start(dispatcher: StoreDispatcher = StoreDispatchers.DEFAULT) {
        if (scope != null) return
        scope = CoroutineScope(SupervisorJob() + dispatcher.context)
        initialMessages.forEach(::accept)
    }

    fun accept(msg: Msg) {
        val scope = scope ?: run {
            start()
            this.scope!!
        }
        val next = reducer.reduce(stateFlow.value, msg)
        stateFlow.value = next.state
        next.news.forEach { newsChannel.trySend(it) }
        next.effects.forEach { effect ->
            scope.launch { effect.run().collect { accept(it) } }
        }
    }

    /** Cancels the running effects; the store takes no more messages after this. */
    fun dispose() {
        scope?.cancel()
        newsChannel.close()
    }
}
