/*
 * Turns each PhoneSelectClosed event into a LogEventCommand with a fixed name, path and service
 * tags and an empty parameter list, then emits it downstream.
 */
package airtime.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.FlowCollector

class PhoneSelectClosedMapperCollector(
    private val collector: FlowCollector<LogEventCommand>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Any other value makes this cast throw ClassCastException; only the type is checked,
        // since no field of the event is read.
        val event = value as AirtimeHomePageEvent.PhoneSelectClosed
        collector.emit(
            LogEventCommand(
                EventInfo(
                    "PhoneSelectClosed",
                    "/AirtimeHomePageEvent",
                    "UNKNOWN",
                    1,
                    listOf("service", "airtime"),
                    listOf(),
                ),
                true,
                null,
            )
        )
    }

}
