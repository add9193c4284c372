/*
 * Every item from the upstream becomes one LogEventCommand, built fresh per item and emitted in
 * upstream order with nothing buffered between them.
 */
package sendmoney.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.Json

// Turns each selected bank into an analytics log command carrying the bank as JSON.
class BankSelectedMapper(
private val upstream: BankSelectedFilterFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Each item is cast to BankSelected, so the upstream must emit only that event; any other
        // type throws ClassCastException and ends the collection.
        upstream.collect { bankSelectedEvent ->

            val transform = EventInfo(
                name = "BankSelected",
                group = "/BankSendMoneyEvents/AddBankAccountToContactEvents",
                trigger = "UNKNOWN",
                priority = 1,
                tags = listOf("bank", "send-money"),
                params = listOf(
                    EventParam(
                        "bank.id",
                        Json.encodeToJsonElement(
                            (bankSelectedEvent as BankSendMoneyEvents.AddBankAccountToContactEvents.BankSelected).bank
                        )
                    )
                )
            )

            val emit = LogEventCommand(transform, logToFirebase = true, firebaseEventName = null)

            // emit suspends until the downstream collector has handled the command, so the next
            // upstream item is not read before then.
            collector.emit(emit)
        }
    }
}
