/*
 * Sends one fixed tracking call for each AnalyticsEvent command and drops all other commands. The
 * inner flows emit nothing, so the output carries no commands.
 */
package app.valmezo

import app.analytics.AnalyticsTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class AnalyticsMiddleware(
    private val analyticsTracker: AnalyticsTracker,
) : Middleware {

    override fun process(commands: Flow<Command>): Flow<Command?> {
        return commands.filterIsInstance<AnalyticsEvent>()
            .flatMapLatest {
                flow {
                    analyticsTracker.track("bRatingDetails")
                }
            }
    }
}
