/*
 * Turns requests to buy airtime for oneself into analytics log commands. Collecting runs the
 * upstream filter through a mapper that wraps the caller's collector. Each event becomes one
 * command with the config's id and the amount as parameters, forwarded in upstream order.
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

/**
 * A flow that maps buy for self requested events to log event commands.
 */
class BuyForSelfFlow(
    private val upstream: BuyForSelfRequestedFilter,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Each collect call builds its own mapper and restarts the upstream collection. Errors
        // from mapping or emitting surface here.
        upstream.collect(BuyForSelfMapper(collector))
    }

    class BuyForSelfMapper(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Throws if the value is null or not BuyForSelfRequested, so the filter must pass only
            // that type. The smart cast lets the fields below be read.
            value as WalletBuyAirtimeEvents.BuyForSelfRequested
            // The parameters are built the same way as for the buy-for-others event: only config's
            // id is logged, and both values are encoded with the default Json instance.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                            "BuyForSelfRequested",
                            "/WalletBuyAirtime",
                            "UNKNOWN",
                            1,
                            listOf("wallet", "airtime"),
                            listOf(
                                    EventParam(
                                        name = "config",
                                        value = Json.encodeToJsonElement(value.config.let { it.id }),
                                    ),
                                    EventParam(
                                        name = "amount",
                                        value = Json.encodeToJsonElement(value.amount),
                                    ),
                                ),
                        ),
                    true,
                    null,
                ),
            )
        }
    }
}
