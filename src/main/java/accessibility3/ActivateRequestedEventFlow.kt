/*
 * Turns each ActivateRequested event delivered by ActivateRequestedFlow into a LogEventCommand for
 * analytics, recording only whether the event carried a rationale. Collecting this flow collects
 * the upstream filter, whose collector emits exactly one command per event it receives.
 */
package accessibility3

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import app.ephone.core.state.accessibility.AccessibilityEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

internal class ActivateRequestedEventFlow(
    private val upstream: ActivateRequestedFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ActivateRequestedEventCollector(collector))
    }

    private class ActivateRequestedEventCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The cast relies on ActivateRequestedFlow forwarding only ActivateRequested values;
            // any other value reaching this point would throw ClassCastException.
            val event = value as AccessibilityEvents.ActivateRequested
            // hasRationale is encoded as a JSON boolean, for example true when event.rationale
            // holds a value and false when it is Empty.
            val eventParams = listOf(
                EventParam(
                    "hasRationale",
                    Json.encodeToJsonElement(event.rationale.isPresent()),
                )
            )

            // Every argument except eventParams is a fixed constant, so commands built here differ
            // only in their hasRationale value.
            val eventInfo = EventInfo(
                "ActivateRequested",
                "/AccessibilityEvents",
                "UNKNOWN",
                1,
                emptyList(),
                eventParams,
            )

            downstream.emit(
                LogEventCommand(
                    eventInfo,
                    true,
                    null,
                )
            )
        }
    }
}
