/*
 * Turns each value from LinkBankRequestedFilterFlow into one analytics LogEventCommand. Collecting
 * this flow collects the upstream through LinkBankRequestedCollector, which builds a fixed
 * EventInfo named LinkBankRequested with the bank and request tags for every value.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LinkBankRequestedFlow(
    private val upstream: LinkBankRequestedFilterFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(LinkBankRequestedCollector<LogEventCommand>(collector))
    }

    class LinkBankRequestedCollector<T>(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The cast throws ClassCastException for any other type, so upstream must emit only
            // this event. Its result is not read afterwards.
            value as BankEvents.LinkBankRequested
            val eventInfo = EventInfo(
                "LinkBankRequested",
                "/bank",
                "UNKNOWN",
                1,
                listOf("bank", "request"),
                emptyList()
            )
            downstream.emit(LogEventCommand(eventInfo, true, null))
        }
    }
}
