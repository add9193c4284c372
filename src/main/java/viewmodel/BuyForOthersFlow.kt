/*
 * Turns requests to buy airtime for someone else into analytics log commands. Collecting starts
 * the upstream filter with a mapper around the caller's collector. Each event yields one command
 * carrying the config's id and the amount, emitted downstream in the order the events arrive.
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
 * A flow that maps buy for others requested events to log event commands.
 */
class BuyForOthersFlow(
    private val upstream: BuyForOthersFilter,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // A new mapper and a new upstream collection are created on every collect call.
        upstream.collect(BuyForOthersMapper(collector))
    }

    class BuyForOthersMapper(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Throws if the value is null or not BuyForOthersRequested. It also smart-casts value
            // so config and amount can be read below.
            value as WalletBuyAirtimeEvents.BuyForOthersRequested
            // Only config's id is encoded, not the whole config object. Each value goes through
            // the default Json instance, and this call throws if a field's type has no serializer.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                            "BuyForOthersRequested",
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
