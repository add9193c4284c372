/*
 * Converts each TransferRequested value into a LogEventCommand carrying three parameters taken
 * from the event (phoneNumber, source and amount) and forwards it to the wrapped downstream
 * collector. The command is emitted only after all three values are encoded.
 */
package sendmoney.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.wallet.core.state.sendMoney.WalletSendMoneyEvents
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class TransferRequestedEventCollector<T>(
    private val downstream: FlowCollector<LogEventCommand>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a TransferRequested throws ClassCastException here.
        val event = value as WalletSendMoneyEvents.TransferRequested
        // Each field is encoded with the serializer chosen for its static type; if a type has
        // none, encodeToJsonElement throws SerializationException and nothing is emitted.
        downstream.emit(
            LogEventCommand(
                eventInfo = EventInfo(
                    name = "TransferRequested",
                    group = "/WalletSendMoney",
                    trigger = "UNKNOWN",
                    priority = 1,
                    tags = listOf("wallet", "send-money"),
                    params = listOf(
                        EventParam(
                            name = "phoneNumber",
                            value = Json.encodeToJsonElement(event.phoneNumber),
                        ),
                        EventParam(
                            name = "source",
                            value = Json.encodeToJsonElement(event.source),
                        ),
                        EventParam(
                            name = "amount",
                            value = Json.encodeToJsonElement(event.amount),
                        )
                    )
                ),
                logToFirebase = true,
                firebaseEventName = null
            )
        )
    }
}
