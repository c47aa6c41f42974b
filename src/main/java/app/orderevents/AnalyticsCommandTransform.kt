package app.orderevents

import kotlinx.coroutines.flow.Flow

/** One transform of the order list screen's store: takes the commands it handles and gives back the commands that follow. */
fun interface AnalyticsCommandTransform {
    fun transformCommands(commands: Flow<OrderCommand>): Flow<OrderCommand>
}
