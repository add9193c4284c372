/*
 * Maps a flow of State to other values: each emitted state goes through mapper, and the result,
 * null included, goes to the downstream collector.
 */
package app.redux.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import redux.State

class MappedFlow(
    private val upstream: Flow<State>,
    private val mapper: (State) -> Any?,
) : Flow<Any?> {
    class Collector(
        private val downstream: FlowCollector<Any?>,
        val mapper: (State) -> Any?,
    ) : FlowCollector<State> {
        /**
         * Equal results are not collapsed, so every upstream state yields one emission.
         */
        override suspend fun emit(value: State) = downstream.emit(mapper(value))
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(Collector(collector, mapper))
    }
}
