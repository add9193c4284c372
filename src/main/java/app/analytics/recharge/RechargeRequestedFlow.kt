/*
 * Produces one analytics log command for each recharge request event, tagged as a request and
 * holding the event's withSimSubscription value as its only parameter. Collection is cold and
 * sequential: each collect call subscribes to the upstream, and each request is fully emitted
 * downstream before the next one is read.
 */
package app.analytics.recharge

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class RechargeRequestedFlow(
    private val upstream: Flow<RechargeEvent.RechargeRequested>,
) : Flow<LogEventCommand> {
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>,
    ) = upstream.collect(
        object : FlowCollector<RechargeEvent.RechargeRequested> {
            override suspend fun emit(
                value: RechargeEvent.RechargeRequested,
            ) {
                // The value is converted with toString() before encoding, so the JSON element is
                // always a string primitive. A Boolean true, for example, is stored as the string
                // "true" rather than as a JSON boolean.
                val info =
                    EventInfo(
                        "RechargeRequested",
                        "/RechargeEvent",
                        "USER",
                        1,
                        listOf(
                                "telecom", "recharge", "request",
                            ),
                        listOf(
                                EventParam(
                                    "withSimSubscription",
                                    Json.encodeToJsonElement(value.withSimSubscription.toString()),
                                ),
                            ),
                    )

                // Emitting suspends until the downstream collector has processed the command, and
                // that is what holds back the upstream between requests.
                collector.emit(
                    LogEventCommand(
                        info,
                        true,
                        null,
                    ),
                )
            }
        },
    )
}
