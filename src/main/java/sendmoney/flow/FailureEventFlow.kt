/*
 * Turns send-failure events into analytics log commands. Collecting this flow collects the
 * upstream, keeps only BankSendMoneyEvents.SendFailed values, and maps each one to a single
 * LogEventCommand. The flow is cold, so each new collection collects the upstream again.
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

class FailureEventFlow(
    private val upstream: SendFailedFilterFlow
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // filterIsInstance narrows the element type, so any value of another type is dropped
        // silently instead of failing the cast.
        upstream.filterIsInstance<BankSendMoneyEvents.SendFailed>().collect(FailureEventCollector(collector))
    }

    private class FailureEventCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<BankSendMoneyEvents.SendFailed> {
        override suspend fun emit(value: BankSendMoneyEvents.SendFailed) {
            // Only the failure's describe() output is recorded, as JSON. If that value cannot be
            // serialized, encodeToJsonElement throws during emit.
            val failedEvent = EventInfo(
                name = "SendFailed",
                group = "/BankSendMoneyEvents",
                trigger = "UNKNOWN",
                priority = 1,
                tags = listOf("bank", "send-money", "failure"),
                params = listOf(
                    EventParam("failure", Json.encodeToJsonElement(value.failure.describe()))
                )
            )
            // Emit suspends until the downstream collector takes the command, so slow logging
            // holds back the upstream.
            collector.emit(
                LogEventCommand(
                    eventInfo = failedEvent,
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
