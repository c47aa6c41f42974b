package vm

import kotlinx.coroutines.flow.Flow

/** One effect of a screen's store: takes the commands it handles from the store's flow and gives back what follows. */
fun interface CommandEffect {
    fun transform(commands: Flow<Any>): Flow<Any>
}
