/*
 * Turns successful airtime purchase events into analytics log commands. Collecting this flow
 * starts a fresh collection of the upstream filter, with a nested mapper wrapped around the
 * caller's collector. Each upstream value that passes the mapper's cast becomes one
 * LogEventCommand, emitted downstream in arrival order. The mapper holds only its downstream
 * collector, so separate collections share no state.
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
 * A flow that maps airtime bought successfully events to log event commands.
 */
class AirtimeBoughtFlow(
    private val upstream: AirtimeBoughtFilter,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Returns when the upstream collection finishes. Any exception from the cast, the JSON
        // encoding or the downstream collector propagates out of this call.
        upstream.collect(AirtimeBoughtMapper(collector))
    }

    class AirtimeBoughtMapper(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Throws if value is null or not AirtimeBoughtSuccessfully, so the upstream must
            // deliver only that type. As a statement, it also smart-casts value so the four fields
            // below can be read.
            value as WalletBuyAirtimeEvents.AirtimeBoughtSuccessfully
            // Only the parameter list depends on the event. Each value is encoded with the default
            // Json instance, using the serializer for that field's static type.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                            "AirtimeBoughtSuccessfully",
                            "/WalletBuyAirtime",
                            "UNKNOWN",
                            1,
                            listOf("wallet", "airtime"),
                            listOf(
                                    EventParam(
                                        name = "amount",
                                        value = Json.encodeToJsonElement(value.amount),
                                    ),
                                    EventParam(
                                        name = "accountNumber",
                                        value = Json.encodeToJsonElement(value.accountNumber),
                                    ),
                                    EventParam(
                                        name = "accountId",
                                        value = Json.encodeToJsonElement(value.accountId),
                                    ),
                                    EventParam(
                                        name = "sessionId",
                                        value = Json.encodeToJsonElement(value.sessionId),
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
