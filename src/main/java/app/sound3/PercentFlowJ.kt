/*
 * Converts each number from the upstream flow into an IntSetting keyed by the volume feature. Each
 * collect call wraps the caller's collector.
 */
package app.sound3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.round

class PercentFlowJ(private val upstream: Flow<Any?>) : Flow<Any?> {

    class PercentCollectorJ(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
        /**
         * Ties round to even, so 0.456 gives 46 but 0.125 gives 12. Values are not clamped, so 1.5
         * gives 150.
         */
        override suspend fun emit(value: Any?) {
            downstream.emit(
                IntSetting(
                    key = FeatureKey.Volume.INSTANCE,
                    // fraction in 0..1 turned into a whole percentage
                    default = round((value as Number).toFloat() * 100).toInt(),
                ),
            )
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(PercentCollectorJ(collector))
    }
}
