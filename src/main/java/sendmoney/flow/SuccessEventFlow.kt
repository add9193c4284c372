/*
 * Maps each successful bank send to one analytics log command sent to Firebase. Collecting this
 * flow collects the upstream, keeps only BankSendMoneyEvents.SendSuccessful values, and passes
 * each one to a private collector. That collector builds the event and forwards it downstream, in
 * the same way as the failure and page-switch flows.
 */
package sendmoney.flow

import kotlinx.coroutines.flow.filterIsInstance
import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class SuccessEventFlow(
    private val upstream: SendSuccessfulFilter
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // A new collector wraps the downstream on each collection, so separate subscribers share
        // no state.
        upstream.filterIsInstance<BankSendMoneyEvents.SendSuccessful>().collect(SuccessEventCollector(collector))
    }

    /**
     * Holds nothing but the downstream collector, so it is stateless across events.
     */
    private class SuccessEventCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<BankSendMoneyEvents.SendSuccessful> {
        override suspend fun emit(value: BankSendMoneyEvents.SendSuccessful) {
            // There are five params: the amount, the target bank's name, the recipient's account
            // number and name, and the result message under ussdResponse. Each is JSON-encoded, so
            // a type that cannot be serialized makes encodeToJsonElement throw while the event is
            // built.
            val successEvent = EventInfo(
                name = "SendSuccessful",
                group = "/BankSendMoneyEvents",
                trigger = "UNKNOWN",
                priority = 1,
                tags = listOf("bank", "send-money", "success"),
                params = listOf(
                    EventParam("amount", Json.encodeToJsonElement(value.amount)),
                    EventParam("receiverBank", Json.encodeToJsonElement(value.sentToBank.bankName)),
                    EventParam("recipientAccountNumber", Json.encodeToJsonElement(value.recipientAccountNumber)),
                    EventParam("recipientAccountName", Json.encodeToJsonElement(value.recipientAccountName)),
                    EventParam("ussdResponse", Json.encodeToJsonElement(value.result.message))
                )
            )
            // The command is emitted only after the whole event is built, so an encoding failure
            // above means nothing is logged for that send.
            collector.emit(
                LogEventCommand(
                    eventInfo = successEvent,
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
