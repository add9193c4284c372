package app.quickaction.notification

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.quick_action.core.state.QuickActionsNotificationStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each upstream value yields exactly one command, in arrival order, and every collect call
 * collects upstream again.
 */
class CheckBalanceRequestLogFlow(
    private val upstream: CheckBalanceRequestFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(CheckBalanceRequestCollector(collector))
    }

    class CheckBalanceRequestCollector<T>(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast fails with ClassCastException for anything but CheckBalanceRequest, which
            // aborts the whole collection.
            @Suppress("UNUSED_VARIABLE")
            val event = value as QuickActionsNotificationStoreEvents.CheckBalanceRequest
            val eventCommand =
                LogEventCommand(
                    EventInfo(
                        "CheckBalanceRequest",
                        "/QuickActionsNotificationStoreEvents",
                        "UNKNOWN",
                        1,
                        listOf("shortcuts", "notification", "request"),
                        emptyList(),
                    ),
                    logToFirebase = true,
                    firebaseEventName = null,
                )
            // Suspends until downstream has taken the command, so a slow consumer holds back
            // upstream.
            this.collector.emit(eventCommand)
        }
    }
}
