package app.order.tracking

import kotlinx.coroutines.flow.Flow

/** Turns the stream of screen commands into the stream of what handling them yields. */
interface ActionSource {
    fun handle(commands: Flow<Any>): Flow<Any>
}
