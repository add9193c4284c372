/*
 * Produces one parameterless analytics log command for each subscribed event taken from
 * SubscribedFlow. collect wraps the downstream collector in SubscribedCollector and gives it to
 * upstream, so each event passes through emit and is forwarded immediately. No values are buffered
 * or kept across collections.
 */
package analytics.phonenumbers

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribedLogFlow(
    private val upstream: SubscribedFlow,
) : Flow<LogEventCommand> {

    class SubscribedCollector<T>(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Throws ClassCastException for any other event, so upstream must only emit Subscribed
            // values.
            value as SimSubscriptionsEvent.Subscribed

            val logEventCommand =
                LogEventCommand(
                    EventInfo(
                            "Subscribed",
                            "/SimSubscription",
                            "UNKNOWN",
                            1,
                        ),
                    true,
                )
            // Suspends until downstream accepts the command.
            collector.emit(logEventCommand)
        }
    }

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(SubscribedCollector(collector = collector))
    }
}
