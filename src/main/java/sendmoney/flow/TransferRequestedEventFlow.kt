/*
 * Converts TransferRequested events from the upstream flow into LogEventCommands and discards
 * other event types. Each command carries four parameters copied from the event (bank config id,
 * bank account number, source and amount), each JSON-encoded separately.
 */
package sendmoney.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * The params list keeps a fixed order, with bankConfigId first and amount last. Each
 * encodeToJsonElement call needs a serializer for its field's type, and an exception from any of
 * them stops that event's mapping and ends the collection.
 */
class TransferRequestedEventFlow(upstream: TransferRequestedFilter): Flow<LogEventCommand> by upstream.filterIsInstance<BankSendMoneyEvents.TransferRequested>().map({ message: BankSendMoneyEvents.TransferRequested ->
    LogEventCommand(
        eventInfo = EventInfo(
            name = "TransferRequested",
            group = "/BankSendMoneyEvents",
            trigger = "UNKNOWN",
            priority = 1,
            tags = listOf(
                "bank",
                "send-money"
            ),
            params = listOf(
                EventParam(
                    name = "bankConfigId",
                    value = Json.encodeToJsonElement(message.bankConfigId)
                ),
                EventParam(
                    name = "bankAccountNumber",
                    value = Json.encodeToJsonElement(message.bankAccountNumber)
                ),
                EventParam(
                    name = "source",
                    value = Json.encodeToJsonElement(message.source)
                ),
                EventParam(
                    name = "amount",
                    value = Json.encodeToJsonElement(message.amount)
                )
            )
        ),
        logToFirebase = true,
        firebaseEventName = null
    )
})
