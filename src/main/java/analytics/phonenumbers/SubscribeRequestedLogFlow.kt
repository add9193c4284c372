/*
 * Emits one fixed analytics log command for every subscribe-request event that reaches it from
 * SubscribeRequestedFlow. collect hands upstream a SubscribeRequestedCollector wrapping the
 * downstream collector, so each upstream value is converted in emit and forwarded right away, one
 * command per value. No state is shared between collections.
 */
package analytics.phonenumbers

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribeRequestedLogFlow(
    private val upstream: SubscribeRequestedFlow,
) : Flow<LogEventCommand> {

    class SubscribeRequestedCollector<T>(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Any value that is not SubscribeRequested makes this cast throw ClassCastException
            // and ends the collection.
            value as SimSubscriptionsEvent.SubscribeRequested

            val logEventCommand =
                LogEventCommand(
                    EventInfo(
                            "SubscribeRequested",
                            "/SimSubscription",
                            "UNKNOWN",
                            1,
                        ),
                    true,
                )
            collector.emit(logEventCommand)
        }
    }

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Collecting is cold: every call re-collects upstream.
        upstream.collect(SubscribeRequestedCollector(collector = collector))
    }
}
