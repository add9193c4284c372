package analytics.phonenumbers

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Emits one "SubscriptionsChanged" log command per upstream event, in upstream order.
 */
class SubscriptionsChangedLogFlow(
    private val upstream: Flow<SimSubscriptionsEvent>,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) = upstream.collect(SubscriptionsChangedCollector(collector))

    internal class SubscriptionsChangedCollector(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<SimSubscriptionsEvent> {

        override suspend fun emit(value: SimSubscriptionsEvent) {

            // Any event other than SubscriptionsChanged makes this cast throw ClassCastException
            // and ends collection, so upstream must be filtered first.
            val count = with(value as SimSubscriptionsEvent.SubscriptionsChanged) {

                subscriptions.size


            }

            // "count" holds the list size as a JSON number. An empty subscription list still logs
            // 0 rather than being skipped.
            LogEventCommand(
                EventInfo(
                    "SubscriptionsChanged",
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
