/*
 * Maps each upstream SendRequested event to an analytics LogEventCommand with a fixed name, group
 * and tags and no parameters. Collection is delegated to the upstream filter through a private
 * collector, so events are forwarded one by one as they arrive.
 */
package sendmoney.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SendRequestedMapFlow(
    private val upstream: SendRequestedFilter,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(SendRequestedCollector(collector))
    }

    private class SendRequestedCollector<T>(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast throws ClassCastException unless the upstream emits only SendRequested, and
            // none of its fields are read.
            value as BankSendMoneyEvents.SendRequested
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        name = "SendRequested",
                        group = "/BankSendMoneyEvents",
                        trigger = "UNKNOWN",
                        priority = 1,
                        tags = listOf("bank", "send-money", "request"),
                        params = emptyList(),
                    ),
                    true,
                    null,
                ),
            )
        }
    }
}
