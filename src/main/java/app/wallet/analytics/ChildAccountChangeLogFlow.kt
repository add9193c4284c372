package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.Json

/** Turns each ChildWalletAccountChanged event into an analytics log command carrying the child as JSON. */
class ChildAccountChangeLogFlow(private val upstream: ChildAccountChangeFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect {
            // it.child is encoded with the default Json settings on every emission. If encoding
            // throws, the exception leaves collect and ends the flow for this collector, so later
            // upstream events are not logged.
            collector.emit(LogEventCommand(
                EventInfo(
                    name = "ChildWalletAccountChanged",
                    group = "/WalletEvents",
                    trigger = "UNKNOWN",
                    priority = 1,
                    tags = listOf("wallet"),
                    params = listOf(
                        EventParam("child", Json.encodeToJsonElement((it as WalletEvents.Home.ChildWalletAccountChanged).child))
                    )
                ),
                true,
                null
            ))
        }
    }
}
