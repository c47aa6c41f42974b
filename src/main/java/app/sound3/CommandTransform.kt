package app.sound3

import kotlinx.coroutines.flow.Flow

/** One handler of the settings store: turns the commands it takes from the store's flow into results for the reducer. */
fun interface CommandTransform {
    fun transform(commands: Flow<Any?>): Flow<Any?>
}
