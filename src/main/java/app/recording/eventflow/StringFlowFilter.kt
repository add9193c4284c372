/*
 * Passes on from a string flow only the values for which isEmptyDeep() returns true, forwarding
 * them through a private Collector that wraps the caller's collector.
 */
package app.recording.eventflow

import app.empty.isEmptyDeep
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class StringFlowFilter(
    private val upstream: Flow<String>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        this.upstream.collect(Collector(collector))
    }

    private class Collector(
        private val downstream: FlowCollector<String>,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // The upstream is a Flow<String>, so this cast matches the values it emits.
            if ((value as String).isEmptyDeep()) {
                this.downstream.emit(value)
            }
        }
    }
}
