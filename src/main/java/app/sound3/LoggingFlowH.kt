/*
 * Turns each FontScale from the upstream flow into an ObjectSetting keyed by the font scale
 * feature, with that value as its default. Each collect call wraps the caller's collector.
 */
package app.sound3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.display.AuthRequest.FontScale

class LoggingFlowH(private val upstream: Flow<Any?>) : Flow<Any?> {
    class LoggingCollectorH(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
        /**
         * A null or non-FontScale value makes the cast throw, ending collection.
         */
        override suspend fun emit(value: Any?) {
            downstream.emit(
                ObjectSetting(
                    key = FeatureKey.FontScale.INSTANCE,
                    default = value as FontScale,
                ),
            )
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(LoggingCollectorH(collector))
    }
}
