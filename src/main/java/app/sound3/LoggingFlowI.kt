/*
 * Maps each Boolean from the upstream flow to a SoundSource keyed by the compact orders feature.
 * Each collect call wraps the caller's collector.
 */
package app.sound3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoggingFlowI(private val upstream: Flow<Any?>) : Flow<Any?> {

    class LoggingCollectorI(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
        /**
         * A null or non-Boolean value makes the cast throw, ending collection.
         */
        override suspend fun emit(value: Any?) {
            downstream.emit(
                SoundSource(
                    key = FeatureKey.CompactOrders.INSTANCE,
                    value = value as Boolean,
                ),
            )
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(LoggingCollectorI(collector))
    }
}
