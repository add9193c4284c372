/*
 * Turns each user-selection-initiated event from the upstream flow into one analytics log command.
 * collect wraps the downstream collector in the private adapter and collects upstream through it,
 * so events are mapped lazily and in upstream's order.
 */
package velnonix

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.selector.BankSelectorEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserSelectionInitiatedEventMapper(private val upstream: UserSelectionInitiatedFlow) :
    Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(UserSelectionInitiatedEventCollector(collector))
    }

    private class UserSelectionInitiatedEventCollector(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Any other value makes this cast throw ClassCastException. The resulting event has no
            // parameters, only its fixed name and tags.
            value as BankSelectorEvents.UserSelectionInitiated
            val event = EventInfo(
                "UserSelectionInitiated",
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
