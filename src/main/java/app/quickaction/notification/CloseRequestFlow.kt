/*
 * Turns each close-request event from an upstream flow into one fixed analytics log command and
 * passes it downstream. Nothing runs until the outer flow is collected; collecting it collects
 * upstream through a wrapper collector that builds a LogEventCommand for every value emitted.
 */
package app.quickaction.notification

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.quick_action.core.state.QuickActionsNotificationStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CloseRequestFlow(
    private val upstream: CloseRequestedFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(CloseRequestCollector(collector))
    }

    class CloseRequestCollector<T>(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast makes any value other than CloseRequested throw ClassCastException, which
            // ends collection.
            @Suppress("UNUSED_VARIABLE")
            val event = value as QuickActionsNotificationStoreEvents.CloseRequested
            // No field of the event is read, so every emission yields an identical command, built
            // anew each time.
            val eventCommand =
                LogEventCommand(
                    EventInfo(
                        "CloseRequested",
                        "/QuickActionsNotificationStoreEvents",
                        "UNKNOWN",
                        1,
                        listOf("shortcuts", "notification", "request"),
                        emptyList(),
                    ),
                    logToFirebase = false,
                    firebaseEventName = null,
                )
            this.collector.emit(eventCommand)
        }
    }
}
