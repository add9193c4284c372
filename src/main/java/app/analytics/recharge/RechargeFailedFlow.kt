/*
 * Converts recharge failure events into analytics log commands that carry a description of the
 * failure. For each upstream event, the failure is described, encoded to JSON and attached as a
 * single parameter alongside fixed tags. The command is then emitted before the next upstream item
 * is taken.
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

class RechargeFailedFlow(
    private val upstream: Flow<RechargeEvent.RechargeFailed>,
) : Flow<LogEventCommand> {
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>,
    ) = upstream.collect(
        object : FlowCollector<RechargeEvent.RechargeFailed> {
            // If describe() or the JSON encoding throws, the exception leaves emit and ends the
            // whole collect call, so later failure events are not logged.
            override suspend fun emit(
                value: RechargeEvent.RechargeFailed,
            ) {
                // This passes "USER" where the input-change flows pass "UNKNOWN", and it adds a
                // third tag, "failure", so these commands can also be picked out by tag.
                val info =
                    EventInfo(
                        "RechargeRequestFailed",
                        "/RechargeEvent",
                        "USER",
                        1,
                        listOf(
                                "telecom", "recharge", "failure",
                            ),
                        listOf(
                                EventParam(
                                    "failure",
                                    Json.encodeToJsonElement(value.failure.describe()),
                                ),
                            ),
                    )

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
