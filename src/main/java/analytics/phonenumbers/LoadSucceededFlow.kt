/*
 * Converts each subscription-store event into an analytics LogEventCommand named "LoadSucceeded"
 * that carries how many subscriptions were loaded. collect wraps the downstream collector in
 * LoadSucceededCollector, so each upstream event is cast, counted, turned into one command and
 * emitted before the next event is taken.
 */
package analytics.phonenumbers

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class LoadSucceededFlow(
    private val upstream: Flow<SimSubscriptionsEvent>,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) = upstream.collect(LoadSucceededCollector(collector))

    internal class LoadSucceededCollector(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<SimSubscriptionsEvent> {

        override suspend fun emit(value: SimSubscriptionsEvent) {

            // Upstream must send only LoadSucceeded events; any other subtype throws
            // ClassCastException here and ends the collection.
            val count = with(value as SimSubscriptionsEvent.LoadSucceeded) {

                subscriptions.size


            }

            // The count is encoded as a JSON number, so three loaded subscriptions give a "count"
            // param of 3.
            LogEventCommand(
                EventInfo(
                    "LoadSucceeded",
                    "/SimSubscription",
                    "UNKNOWN",
                    1,
                    emptyList(),
                    listOf(
                        EventParam(
                            "count",
                            Json.encodeToJsonElement(count),
                        ),
                    ),
                ),
                true,
                null,
            ).run { downstream.emit(this) }

        }

    }

}
