/*
 * Turns each value from ChildBankAccountChangedFilterFlow into one analytics LogEventCommand.
 * Collecting this flow collects the upstream through ChildBankAccountChangedCollector, which
 * builds a fixed EventInfo named ChildBankAccountChanged with the bank and home tags for every
 * value.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChildBankAccountChangedFlow(
    private val upstream: ChildBankAccountChangedFilterFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ChildBankAccountChangedCollector<LogEventCommand>(collector))
    }

    class ChildBankAccountChangedCollector<T>(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The cast throws ClassCastException for any other type, so upstream must emit only
            // this event. Its result is not read afterwards.
            value as BankEvents.Home.ChildBankAccountChanged
            val eventInfo = EventInfo(
                "ChildBankAccountChanged",
                "/bank",
                "UNKNOWN",
                1,
                listOf("bank", "home"),
                emptyList()
            )
            downstream.emit(LogEventCommand(eventInfo, true, null))
        }
    }
}
