/*
 * Maps upstream back-request events to analytics log commands: collect wraps the caller's
 * collector, and that wrapper emits one command with fixed fields per upstream value.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BackRequestFlow(private val upstream: BackRequestedFlow<*>) : Flow<LogEventCommand> {
    // Turns each BackRequested event into an analytics log command.
    class BackRequestCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Any value of another type makes this cast throw, which ends the collection.
            value as WalletEvents.BackRequested
            val tags = listOf("wallet")
            val info = EventInfo("BackRequested", "/WalletEvents", "UNKNOWN", 1, tags, emptyList())
            collector.emit(LogEventCommand(info, true, null))
        }
    }

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Each call starts its own upstream collection with a fresh wrapper.
        upstream.collect(BackRequestCollector(collector))
    }
}
