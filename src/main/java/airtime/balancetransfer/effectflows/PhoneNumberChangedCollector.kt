/*
 * Turns each phone-number-change event into one analytics log command and passes it downstream,
 * suspending until the wrapped collector accepts it. The path, tags and the single "number"
 * parameter are fixed, so only the entered number varies.
 */
package airtime.balancetransfer.effectflows

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class PhoneNumberChangedCollector(
    private val collector: FlowCollector<LogEventCommand>,
) : FlowCollector<AirtimeBalanceTransferEvent> {
    override suspend fun emit(value: AirtimeBalanceTransferEvent) {
        // A different event subtype makes this cast throw ClassCastException, so upstream must
        // carry only PhoneNumberChanged.
        value as AirtimeBalanceTransferEvent.PhoneNumberChanged
        collector.emit(
            LogEventCommand(
                EventInfo(
                    "/AirtimeBalanceTransferEvent",
                    "PhoneNumberChanged",
                    "UNKNOWN",
                    1,
                    listOf("service", "airtime", "transfer"),
                    listOf(
                        EventParam(
                            "number",
                            Json.encodeToJsonElement(value.number)
                        )
                    )
                ),
                true,
                null
            )
        )
    }
}
