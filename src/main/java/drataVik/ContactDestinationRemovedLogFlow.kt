package drataVik

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.defaultsms.store.pelviVio.ComposeStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each value from the source flow into one fixed analytics command, emitted in the
 * collecting coroutine.
 */
class ContactDestinationRemovedLogFlow(
    private val source: ContactDestinationRemovedFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect(
            ContactDestinationRemovedCollector(
                collector = collector,
            ),
        )
    }

    /**
     * T is unchecked at compile time. Any value that is not ContactDestinationRemoved throws in
     * emit and ends the collection.
     */
    private class ContactDestinationRemovedCollector<T>(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Only the event type is checked; its contents are not logged.
            value as ComposeStoreEvents.ContactDestinationRemoved
            // Every field is a constant, so repeated events produce identical commands. Force is
            // always set.
            val analyticsEvent =
                LogEventCommand(
                    EventInfo(
                            "ContactDestinationRemoved",
                            "/PelviVioStoreEvents",
                            "UNKNOWN",
                            1,
                            listOf("sms"),
                            listOf(),
                        ),
                    logToFirebase = true,
                    firebaseEventName = null,
                )
            // If downstream suspends here, the source also waits before producing its next value.
            collector.emit(analyticsEvent)
        }
    }
}
