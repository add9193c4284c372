/*
 * Builds one analytics command per started transfer, recording both the target phone number and
 * the amount. The number is rewritten to international form before it is encoded, so the logged
 * value can differ from the one the user entered. The command is passed to the wrapped collector,
 * which suspends the caller until it accepts it.
 */
package airtime.balancetransfer.effectflows

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import app.topup.amount.EthiopianPhoneNumber
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class TransferStartedCollector(
    private val collector: FlowCollector<LogEventCommand>,
) : FlowCollector<AirtimeBalanceTransferEvent> {
    override suspend fun emit(value: AirtimeBalanceTransferEvent) {
        // Only TransferStartedAirtime is accepted; any other subtype makes this cast throw
        // ClassCastException.
        value as AirtimeBalanceTransferEvent.TransferStartedAirtime
        collector.emit(
            LogEventCommand(
                EventInfo(
                    "/AirtimeBalanceTransferEvent",
                    "TransferStartedAirtime",
                    "UNKNOWN",
                    1,
                    listOf("service", "airtime", "transfer"),
                    listOf(
                        EventParam(
                            "phoneNumber",
                            Json.encodeToJsonElement(
                                EthiopianPhoneNumber.toInternationalFormat(
                                    value.phoneNumber.value
                                )
                            )
                        ),
                        EventParam(
                            "amount",
                            // the raw Double wrapped by the amount value class is logged
                            Json.encodeToJsonElement(value.amount.value)
                        )
                    )
                ),
                true,
                null
            )
        )
    }
}
