/*
 * Merges several flows into one that emits Unit each time any of them emits, once every flow has
 * produced a first value.
 */
package app.news

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedStatusFlow(
    private val flows: Array<Flow<*>>,
): Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        combine(*flows) {
            Unit
        }.collect(collector)
    }
}
