/*
 * Maps upstream page-open events to analytics log commands: collect wraps the caller's collector,
 * and the wrapper emits one command per upstream value, with a fixed name, path and three tags.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowMapper(
    private val upstream: OpenPageFlow
) : Flow<LogEventCommand> {
    // Turns each OpenPage event into an analytics log command.
    class OpenPageCollector(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // A value that is not an OpenPage event makes this cast throw and stops collection.
            value as WalletEvents.RegisterForWallet.OpenPage
            val tags = listOf("wallet", "register", "request")
            val info = EventInfo("OpenPage", "/WalletEvents", "UNKNOWN", 1, tags, emptyList())
            // The info is built only from literals, so every event yields an equal command.
            collector.emit(LogEventCommand(info, true, null))
        }
    }

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(OpenPageCollector(collector))
    }
}
