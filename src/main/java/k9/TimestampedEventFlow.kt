/*
 * Wraps the USSD accessibility event flow so that each event is paired with the wall-clock time at
 * which it is forwarded. Each collect subscribes to the wrapped flow and emits (event,
 * currentTimeMillis) for every event; timeoutFilter compares these timestamps against its timeout.
 */
package k9

import app.ephone.core.state.accessibility.AccessibilityEvents
import app.ephone.core.state.ussdRunner.UssdAccessibilityEventFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimestampedEventFlow(
    private val eventFlow: UssdAccessibilityEventFlow,
) : Flow<Pair<AccessibilityEvents.System, Long>> {

    override suspend fun collect(collector: FlowCollector<Pair<AccessibilityEvents.System, Long>>) {
        eventFlow.collect(
            object : FlowCollector<AccessibilityEvents.System> {
                override suspend fun emit(value: AccessibilityEvents.System) {
                    collector.emit(Pair(value, System.currentTimeMillis()))
                }
            }
        )
    }
}
