/*
 * Sends analytics events when activity changes and emits no values into the stream itself. Each
 * ActivityCommand is handled as a side effect by onActivityChanged inside an inner flow.
 */
package vm

import app.analytics.AnalyticsTracker
import vm.Command.ActivityCommand
import vm.Command.ActivityCommand.Active
import vm.Command.ActivityCommand.Inactive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class ActiveTimeTracker(analyticsTrackerLazy: Lazy<AnalyticsTracker>) : CommandEffect {

    // "cTimeActive" отправляется только один раз
    private var cTimeReported = true
    private val analyticsTracker: AnalyticsTracker by analyticsTrackerLazy

    override fun transform(commands: Flow<Any>): Flow<Any> {
        return commands
            .filterIsInstance<ActivityCommand>()
            .transformLatest { command ->
                emitAll(flow<Any> {
                    onActivityChanged(command)
                })
            }
    }

    private fun onActivityChanged(command: ActivityCommand) {
        // The flag starts true, so only the first Active sends cTimeActive and clears the flag;
        // every later Active does nothing, while each Inactive sends sTimeActive.
        when (command) {
            is Active -> if (cTimeReported) {
                cTimeReported = false
                analyticsTracker.track("cTimeActive")
            }
            is Inactive -> analyticsTracker.track("sTimeActive")
        }
    }
}
