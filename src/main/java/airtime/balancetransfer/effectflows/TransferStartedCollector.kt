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
        // Only TransferStartedAirtime may arrive; any other subtype throws ClassCastException and
        // ends the collection.
        value as AirtimeBalanceTransferEvent.TransferStartedAirtime
        // The phoneNumber param holds the number after EthiopianPhoneNumber.toInternationalFormat,
        // unlike the number param of PhoneNumberChanged, which is encoded as stored. The amount is
        // the bare Double, so the two events do not log the same shape for amount.
        collector.emit(
            LogEventCommand(
                info = EventInfo(
                    eventPath = "/AirtimeBalanceTransferEvent",
                    eventName = "TransferStartedAirtime",
                    messageType = "UNKNOWN",
                    version = 1,
                    tags = listOf("service", "airtime", "transfer"),
                    params = listOf(
                        EventParam(
                            key = "phoneNumber",
                            value = Json.encodeToJsonElement(
                                EthiopianPhoneNumber.toInternationalFormat(
                                    value.phoneNumber
                                )
                            )
                        ),
                        EventParam(
                            key = "amount",
                            // the raw Double wrapped by the amount value class is logged
                            value = Json.encodeToJsonElement(value.amount.value)
                        )
                    )
                ),
                true,
                null
            )
        )
    }
}
