/*
 * Turns each subscription-store event into one analytics LogEventCommand named
 * "SimSubscriptionUpdated" with no parameters. collect wraps the downstream collector in
 * SimSubscriptionUpdatedCollector, which checks the event type and emits the command within the
 * same call.
 */
package analytics.phonenumbers

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SimSubscriptionUpdatedFlow(
    private val upstream: Flow<SimSubscriptionsEvent>,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) = upstream.collect(SimSubscriptionUpdatedCollector(collector))

    internal class SimSubscriptionUpdatedCollector(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<SimSubscriptionsEvent> {

        override suspend fun emit(value: SimSubscriptionsEvent) {

            // The cast's result is unused; it only requires upstream to send
            // SimSubscriptionUpdated events, throwing ClassCastException for any other subtype.
            value as SimSubscriptionsEvent.SimSubscriptionUpdated

            // No data from the event goes into the command, so every update produces an identical
            // record.
            LogEventCommand(
                EventInfo(
                    "SimSubscriptionUpdated",
                    "/SimSubscription",
                    "UNKNOWN",
                    1,
                    emptyList(),
                    emptyList(),
                ),
                true,
                null,
            ).run { downstream.emit(this) }

        }

    }

}
