/*
 * Converts each event from the filtered source into one LogEventCommand with a fixed event
 * description, logged to Firebase with firebaseEventName left null.
 */
package drataVik

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneDestinationRemovedFlow(private val source: PhoneDestinationRemovedFilterFlow) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Relies on the source emitting only PhoneDestinationRemoved events; any other type throws
        // ClassCastException at the cast.
        source.collect { event ->
            event as ComposeStoreEvents.PhoneDestinationRemoved
            collector.emit(
                LogEventCommand(
                    EventInfo("PhoneDestinationRemoved", "/PelviVioStoreEvents", "UNKNOWN", 1, listOf("sms")),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
