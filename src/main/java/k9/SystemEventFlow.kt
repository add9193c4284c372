/*
 * Turns a flow of (event, timestamp) pairs into a flow of the events alone. Each collect
 * subscribes to the wrapped flow and forwards every pair's first element, dropping the timestamp.
 */
package k9

import app.ephone.core.state.accessibility.AccessibilityEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SystemEventFlow(
    private val eventFlow: Flow<Pair<AccessibilityEvents.System, Long>>,
) : Flow<AccessibilityEvents.System> {

    override suspend fun collect(collector: FlowCollector<AccessibilityEvents.System>) {
        eventFlow.collect(
            object : FlowCollector<Pair<AccessibilityEvents.System, Long>> {
                override suspend fun emit(value: Pair<AccessibilityEvents.System, Long>) {
                    collector.emit(value.first)
                }
            }
        )
    }
}
