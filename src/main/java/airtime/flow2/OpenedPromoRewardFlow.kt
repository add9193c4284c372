/*
 * Maps every opened-promo-reward event from its filter flow to one analytics log command carrying
 * the reward amount. collect wraps the caller's collector in a private adapter and runs the source
 * through it, so nothing happens until collect is called and each call collects the source anew.
 */
package airtime.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class OpenedPromoRewardFlow(
    private val source: OpenedPromoRewardFilterFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect(OpenedPromoRewardCollector(collector))
    }

    private class OpenedPromoRewardCollector(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<AirtimePageEvents.OpenedPromoReward> {
        override suspend fun emit(value: AirtimePageEvents.OpenedPromoReward) {
            downstream.emit(
                value = LogEventCommand(
                    EventInfo(
                        "OpenedPromoReward",
                        "/AirtimePageEvents",
                        "UNKNOWN",
                        1,
                        listOf("service", "airtime"),
                        listOf(
                            EventParam("rewardAmount", Json.encodeToJsonElement(value.rewardAmount)),
                        ),
                    ),
                    true,
                    null,
                )
            )
        }
    }
}
