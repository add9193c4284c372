/*
 * Converts each SaveRequested event into an analytics LogEventCommand, emitting it downstream as
 * soon as the wrapping collector receives the upstream value.
 */
package sendmoney.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents.AddBankAccountToContactEvents.SaveRequested
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SaveRequestedMapFlow(private val upstream: Flow<Any?>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(SaveRequestedCollector(collector))
    }

    private class SaveRequestedCollector(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The cast throws ClassCastException for any other value or for null, so upstream must
            // yield only SaveRequested events.
            val e = value as SaveRequested
            // The EventInfo carries an empty params list, so only its name, group and tags
            // identify the logged event.
            downstream.emit(LogEventCommand(
                EventInfo(
                    name = "SaveRequested",
                    group = "/BankSendMoneyEvents/AddBankAccountToContactEvents",
                    trigger = "UNKNOWN",
                    priority = 1,
                    tags = listOf("bank", "send-money"),
                    params = emptyList()
                ),
                true,
                null
            ))
        }
    }
}
