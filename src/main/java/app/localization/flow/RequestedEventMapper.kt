/*
 * Maps each value from LanguageChangeRequestFlow to one LogEventCommand named
 * LanguageChangeRequested, built and emitted inside the upstream's emit call, so order is kept and
 * nothing is buffered.
 */
package app.localization.flow

import analytics2.LogEventCommand
import app.ephone.libs.localization.state.LocalizationEvents
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestedEventMapper(
    private val upstream: LanguageChangeRequestFlow,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(RequestedEventCollector(collector))
    }

    private class RequestedEventCollector(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Any value that is not LanguageChangeRequested makes this cast throw
            // ClassCastException. The event's fields are never read, so the command carries no
            // parameters.
            value as LocalizationEvents.LanguageChangeRequested
            val event = LogEventCommand(
                EventInfo(
                    "LanguageChangeRequested",
                    "/LocalizationEvents",
                    "UNKNOWN",
                    1,
                    listOf("localization", "request"),
                    emptyList(),
                ),
                true,
                null,
            )
            collector.emit(event)
        }
    }
}
