/*
 * Turns each value from a PermissionDeniedFilter into a fixed analytics log command:
 * MappedEventFlow wraps the downstream collector in MappedEventCollector and collects the source
 * with it, so mapping happens as values arrive.
 */
package app.fetchphone.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.telecom.fetch_phone_number.state.FetchPhoneNumberEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedEventFlow(
    private val source: PermissionDeniedFilter
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) =
        source.collect(
            MappedEventCollector(collector)
        )

    class MappedEventCollector<T>(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {

            // Each value must be a FetchPhoneNumberEvent.PermissionDenied; any other value makes
            // this cast throw a ClassCastException.
            val event = (value as FetchPhoneNumberEvent.PermissionDenied)

            // The emitted command is built from constants only, so it is the same for every event.
            collector.emit(
                value = LogEventCommand(
                    EventInfo(
                        "PermissionDenied",
                        "/FetchPhoneNumberEvent",
                        "UNKNOWN",
                        1,
                        listOf("telecom", "fetchPhone", "failure"),
                        emptyList()
                    ),
                    true,
                    null
                )
            )
        }
    }
}
