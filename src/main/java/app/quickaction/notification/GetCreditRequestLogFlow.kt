package app.quickaction.notification

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.quick_action.core.state.QuickActionsNotificationStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each GetCreditRequest becomes one constant command; nothing from the event is passed on, so the
 * logged data never varies.
 */
class GetCreditRequestLogFlow(
    private val upstream: GetCreditRequestFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(GetCreditRequestCollector(collector))
    }

    class GetCreditRequestCollector<T>(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Kept for its cast: any other value throws ClassCastException and ends the
            // collection.
            @Suppress("UNUSED_VARIABLE")
            val event = value as QuickActionsNotificationStoreEvents.GetCreditRequest
            val eventCommand =
                LogEventCommand(
                    EventInfo(
                        "GetCreditRequest",
                        "/QuickActionsNotificationStoreEvents",
                        "UNKNOWN",
                        1,
                        listOf("shortcuts", "notification", "request"),
                        emptyList(),
                    ),
                    logToFirebase = true,
                    firebaseEventName = null,
                )
            // Suspends until the downstream collector returns, so emission stays sequential.
            this.collector.emit(eventCommand)
        }
    }
}
