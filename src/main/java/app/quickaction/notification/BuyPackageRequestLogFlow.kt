package app.quickaction.notification

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.quick_action.core.state.QuickActionsNotificationStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each BuyPackageRequest to one identical analytics command, keeping upstream order and
 * emitting nothing extra.
 */
class BuyPackageRequestLogFlow(
    private val upstream: BuyPackageRequestFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(BuyPackageRequestCollector(collector))
    }

    class BuyPackageRequestCollector<T>(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // T is unchecked, so this cast is the only type check; a wrong value throws
            // ClassCastException and ends collection.
            @Suppress("UNUSED_VARIABLE")
            val event = value as QuickActionsNotificationStoreEvents.BuyPackageRequest
            val eventCommand =
                LogEventCommand(
                    EventInfo(
                        "BuyPackageRequest",
                        "/QuickActionsNotificationStoreEvents",
                        "UNKNOWN",
                        1,
                        listOf("shortcuts", "notification", "request"),
                        emptyList(),
                    ),
                    logToFirebase = true,
                    firebaseEventName = null,
                )
            // An exception thrown downstream here propagates back through upstream's collect.
            this.collector.emit(eventCommand)
        }
    }
}
