/*
 * For each compose state collected, emits its current destination text, or an empty string when
 * none is set.
 */
package drataVik

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CallLogsSearchFlow(private val source: Flow<ComposeStoreState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { state ->
            collector.emit(state.currentDestination.valueOrNull() ?: "")
        }
    }
}
