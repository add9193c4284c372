/*
 * Maps each incoming event to a log command with a fixed name, path and tags, so every command it
 * sends is the same and nothing from the event itself is logged.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.FlowCollector

// Turns each LinkWalletRequested event into a log command.
class LinkWalletRequestedCollector(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<Any?> { // kotlinx.coroutines.flow.FlowCollector

    override suspend fun emit(value: Any?) {
        // The upstream must deliver only LinkWalletRequested values, since any other value makes
        // this cast throw ClassCastException and ends the collection.
        val requested = value as WalletEvents.LinkWalletRequested
        val list2 = listOf("wallet", "request")
        val eventInfo = EventInfo(
            "LinkWalletRequested",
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
