/*
 * Turns each amount-change event into one analytics log command and hands it to the wrapped
 * collector, suspending until that collector takes it. The event path, name, tag list and the
 * single "amount" parameter are fixed here, so the amount value is the only per-event data.
 */
package airtime.balancetransfer.effectflows

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class AmountChangedCollector(
    private val collector: FlowCollector<LogEventCommand>,
) : FlowCollector<AirtimeBalanceTransferEvent> {
    override suspend fun emit(value: AirtimeBalanceTransferEvent) {
        // Only AmountChanged is accepted: any other event subtype makes this cast throw
        // ClassCastException, so upstream must already be filtered.
        value as AirtimeBalanceTransferEvent.AmountChanged
        collector.emit(
            LogEventCommand(
                EventInfo(
                    "/AirtimeBalanceTransferEvent",
                    "AmountChanged",
                    "UNKNOWN",
                    1,
                    listOf("service", "airtime", "transfer"),
                    listOf(
                        EventParam(
                            "amount",
                            Json.encodeToJsonElement(value.amount)
                        )
                    )
                ),
                true,
                null
            )
        )
    }
}
