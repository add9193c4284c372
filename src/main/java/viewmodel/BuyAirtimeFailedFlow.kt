/*
 * Turns a flow of airtime-purchase failure events into a flow of analytics log commands.
 * Collecting this flow collects the upstream through a nested collector, which builds exactly one
 * command per event and passes it straight on, with no buffering.
 */
package viewmodel

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.wallet.core.state.airtime.WalletBuyAirtimeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class BuyAirtimeFailedFlow(
    val upstream: Flow<WalletBuyAirtimeEvents.BuyAirtimeFailed>,
) : Flow<LogEventCommand> {
    override suspend
    fun collect(collector: FlowCollector<LogEventCommand>) {
        // Each call to collect starts a new collection of the upstream, and commands are built in
        // the collecting coroutine.
        upstream.collect(BuyAirtimeFailedCollector(collector))
    }

    // Turns each failure event into an analytics log command carrying its parameters.
    class BuyAirtimeFailedCollector(
        val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<WalletBuyAirtimeEvents.BuyAirtimeFailed> {
        override suspend
        fun emit(value: WalletBuyAirtimeEvents.BuyAirtimeFailed) {
            // Both event values are JSON-encoded, and the failure is passed through describe()
            // first.
            val command = LogEventCommand(
                EventInfo(
                    "BuyAirtimeFailed",
                    "/WalletBuyAirtime",
                    "UNKNOWN",
                    1,
                    listOf("wallet", "airtime"),
                    listOf(
                        EventParam("forSelf", Json.encodeToJsonElement(value.forSelf)),
                        EventParam("failure", Json.encodeToJsonElement(value.failure.describe())),
                    ),
                ),
                true,
                null,
            )

            // This suspends until downstream takes the command, and a downstream exception ends
            // the upstream collection.
            collector.emit(command)
        }
    }
}
