package app.commands.processors

import kotlinx.coroutines.flow.Flow

/** One processor of a list screen's store: takes the commands it handles from the store's flow and gives back their results. */
fun interface CommandProcessor {
    fun applyCommands(commands: Flow<Command>): Flow<Any>
}
