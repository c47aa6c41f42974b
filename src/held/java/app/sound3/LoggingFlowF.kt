/*
 * Wraps an upstream flow so each collection passes its values through a StringFlowCollector built
 * around the caller's collector.
 */
package app.sound3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoggingFlowF(private val upstream: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(StringFlowCollector(collector))
    }
}
