/*
 * Turns each Closed event from an upstream event flow into one fixed analytics log command.
 * Collecting ClosedEventLogFlow runs the upstream once through a new ClosedEventCollector. That
 * collector receives each event in the collecting coroutine and sends the command downstream
 * before it returns, so the upstream waits on the downstream.
 */
package airtime.balancetransfer.effectflows

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClosedEventLogFlow(
    private val upstream: Flow<AirtimeBalanceTransferEvent>
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ClosedEventCollector(collector))
    }

    class ClosedEventCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<AirtimeBalanceTransferEvent> {

        override suspend fun emit(value: AirtimeBalanceTransferEvent) {
            // Precondition: the upstream carries only Closed events. Any other subtype throws
            // ClassCastException here, and that exception ends the collect call.
            value as AirtimeBalanceTransferEvent.Closed

            // Emit LogEventCommand for the Closed event
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "Closed",
                        "/AirtimeBalanceTransferEvent",
                        "UNKNOWN",
                        1,
                        listOf("service", "airtime", "transfer"),
                        emptyList()
                    ),
                    true,
                    null
                )
            )
        }
    }
}
