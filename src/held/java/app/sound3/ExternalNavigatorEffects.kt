/*
 * Handles SetExternalNavigator commands by setting the default external navigator. Every other
 * command is dropped, and no events are ever emitted.
 */
package app.sound3

import app.navigation.SetDefaultExternalNavigator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class ExternalNavigatorEffects(
    setDefaultExternalNavigatorLazy: Lazy<SetDefaultExternalNavigator>,
) : CommandTransform {
    private val navigator by setDefaultExternalNavigatorLazy

    override fun apply(commands: Flow<Command>): Flow<Event> =
        commands.filterIsInstance<Command.SetExternalNavigator>().flatMapLatest { effect ->
            flow {
                // flatMapLatest cancels this call if a newer command arrives before it finishes.
                navigator.setNavigator(effect.navigator)
            }
        }
}
