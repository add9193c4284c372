package app.balance.processor

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.telecom.balance.state.BalanceRequestEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each dismissal to one analytics command that has no params and only two tags.
 */
class DismissedEventLogFlow(
        private val upstream: DismissedEventFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(DismissedEventCollector(collector))
    }

    class DismissedEventCollector(
            private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<BalanceRequestEvents.DismissedBalanceResult> {

        override suspend fun emit(value: BalanceRequestEvents.DismissedBalanceResult) {
            // Nothing is read from the value, so every dismissal logs the same event.
            val event = EventInfo(
                    "BalanceResultDismissed",
                    "/BalanceRequestEvents",
                    "USER",
                    1,
                    listOf("telecom", "balance-request"),
                    emptyList()
            )
            collector.emit(LogEventCommand(event, true, null))
        }

    }

}
