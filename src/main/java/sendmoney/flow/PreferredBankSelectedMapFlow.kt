/*
 * Turns preferred-bank events into analytics commands: collect wraps the caller's collector, and
 * each upstream value is cast, described as an EventInfo and emitted downstream in the same call.
 */
package sendmoney.flow

import analytics2.LogEventCommand
import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.core.JsonFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.encodeToJsonElement

// Maps each PreferredBankSelected event to an analytics log command.
internal class PreferredBankSelectedMapFlow(private val upstream: Flow<Any?>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(PreferredBankSelectedCollector(collector))
    }

    private class PreferredBankSelectedCollector(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Upstream must carry only PreferredBankSelected values; any other value, null
            // included, throws ClassCastException here and ends the collection.
            val e = value as BankSendMoneyEvents.PreferredBankSelected
            // Of the event's data, only the config's id is logged, encoded to a JSON element
            // through JsonFormat.
            downstream.emit(LogEventCommand(
                EventInfo(
                    name = "PreferredBankSelected",
                    group = "/BankSendMoneyEvents",
                    trigger = "UNKNOWN",
                    priority = 1,
                    tags = listOf("bank", "send-money"),
                    params = listOf(
                        EventParam("sendBankSendMoneyConfig", JsonFormat.encodeToJsonElement(e.sendBankSendMoneyConfig.id))
                    )
                ),
                true,
                null
            ))
        }
    }
}
