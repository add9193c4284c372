package app.quickaction.notification

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.quick_action.core.state.QuickActionsNotificationStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns every RechargeRequest from upstream into the same constant command; no field of the event
 * is logged.
 */
class RechargeRequestLogFlow(
    private val upstream: RechargeRequestFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(RechargeRequestCollector(collector))
    }

    class RechargeRequestCollector<T>(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Kept only for its cast: a value of another type throws ClassCastException and stops
            // collection.
            @Suppress("UNUSED_VARIABLE")
            val event = value as QuickActionsNotificationStoreEvents.RechargeRequest
            val eventCommand =
                LogEventCommand(
                    EventInfo(
                        "RechargeRequest",
                        "/QuickActionsNotificationStoreEvents",
                        "UNKNOWN",
                        1,
                        listOf("shortcuts", "notification", "request"),
                        emptyList(),
                    ),
                    logToFirebase = true,
                    firebaseEventName = null,
                )
            // Emits once per upstream value, so duplicate requests are logged as duplicates.
            this.collector.emit(eventCommand)
        }
    }
}
