package airtime.balancetransfer.effectflows

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenedEventLogFlow(
    private val upstream: Flow<AirtimeBalanceTransferEvent>
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(OpenedEventCollector(collector))
    }

    class OpenedEventCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<AirtimeBalanceTransferEvent> {

        override suspend fun emit(value: AirtimeBalanceTransferEvent) {
            // Precondition: upstream must carry only Opened events. Any other event throws
            // ClassCastException here and ends the collection.
            value as AirtimeBalanceTransferEvent.Opened

                // Emit LogEventCommand for the Opened event
                collector.emit(
                    LogEventCommand(
                        EventInfo(
                            "Opened",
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
