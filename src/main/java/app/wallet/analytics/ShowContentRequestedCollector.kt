/*
 * Maps each incoming event to a log command with a fixed name, path and tags; the tags match those
 * LinkWalletRequestedCollector sends, so only the name tells the two apart.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.FlowCollector

// Turns each ShowContentRequested event into a log command.
class ShowContentRequestedCollector(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a ShowContentRequested makes this cast throw ClassCastException,
        // so the upstream must filter first.
        val requested = value as WalletEvents.Home.ShowContentRequested
        val list2 = listOf("wallet", "request")
        val eventInfo = EventInfo(
            "ShowContentRequested",
            "/WalletEvents",
            "UNKNOWN",
            1,
            list2,
            emptyList()
        )
        val command = LogEventCommand(eventInfo, true, null)
        downstream.emit(command)
    }
}
