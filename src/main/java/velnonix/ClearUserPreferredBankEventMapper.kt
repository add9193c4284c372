/*
 * Turns each clear-preferred-bank event from the upstream flow into one analytics log command.
 * collect wraps the downstream collector in a private adapter and collects upstream through it, so
 * nothing runs until the flow is collected, and each new collection restarts upstream.
 */
package velnonix

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.selector.BankSelectorEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClearUserPreferredBankEventMapper(private val upstream: ClearUserPreferredBankFlow) :
    Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ClearUserPreferredBankEventCollector(collector))
    }

    private class ClearUserPreferredBankEventCollector(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Any other value from upstream makes this cast throw ClassCastException, which ends
            // the collection.
            value as BankSelectorEvents.ClearUserPreferredBank
            // The event carries no parameters, only the fixed name and the bank and selector tags.
            val event = EventInfo(
                "ClearUserPreferredBank",
                "/VelnoNix",
                "UNKNOWN",
                1,
                listOf("bank", "selector"),
                emptyList(),
            )
            collector.emit(LogEventCommand(event, true, null))
        }
    }
}
