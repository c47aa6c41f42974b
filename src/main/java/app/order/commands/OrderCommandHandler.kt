package app.order.commands

import kotlinx.coroutines.flow.Flow

/** One handler of the order screen's store: takes the commands it handles from the store's flow and gives back what follows from them. */
fun interface OrderCommandHandler {
    fun handle(commands: Flow<Any>): Flow<Any>
}
