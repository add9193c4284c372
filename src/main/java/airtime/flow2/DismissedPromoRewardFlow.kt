/*
 * Maps every dismissed-promo-reward event from the filter flow to one analytics log command by
 * collecting the source through a private adapter that wraps the caller's collector. Work starts
 * only when collect is called, and each call runs its own collection of the source. No event field
 * is read, so each command carries an empty parameter list.
 */
package airtime.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DismissedPromoRewardFlow(
    private val source: DismissedPromoRewardFilterFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect(DismissedPromoRewardCollector(collector))
    }

    private class DismissedPromoRewardCollector(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<AirtimePageEvents.DismissedPromoReward> {
        override suspend fun emit(value: AirtimePageEvents.DismissedPromoReward) {
            downstream.emit(
                value = LogEventCommand(
                    EventInfo(
                        "DismissedPromoReward",
                        "/AirtimePageEvents",
                        "UNKNOWN",
                        1,
                        listOf("service", "airtime"),
                        emptyList(),
                    ),
                    true,
                    null,
                )
            )
        }
    }
}
