/*
 * Turns each unlink-account request into the same fixed analytics LogEventCommand and emits it to
 * the wrapped collector.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.FlowCollector

class UnlinkAccountMapCollector(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException for any other type, so upstream must deliver only
        // UnlinkAccountRequested events.
        value as WalletEvents.Home.UnlinkAccountRequested
        collector.emit(
            LogEventCommand(EventInfo(
                "UnlinkAccountRequested",
                "/WalletEvents",
                "UNKNOWN",
                1,
                listOf("wallet"),
                listOf()
            ), true, null)
        )
    }
}
