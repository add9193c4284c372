/*
 * Maps each load-requested event from the upstream filter to one analytics log command with fixed
 * fields and no parameters. collect wraps the downstream collector in LoadRequestedCollector and
 * passes it to upstream, so every upstream emission goes through emit and on to downstream. No
 * buffering or state is kept between collections.
 */
package analytics.phonenumbers

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadRequestedLogFlow(
    private val upstream: LoadRequestedFilter,
) : Flow<LogEventCommand> {

    class LoadRequestedCollector<T>(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Throws ClassCastException on any other event type, so upstream must deliver only
            // LoadRequested.
            value as SimSubscriptionsEvent.LoadRequested

            val logEventCommand =
                LogEventCommand(
                    EventInfo(
                            "LoadRequested",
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
        // Each collect starts its own upstream collection with a fresh wrapper.
        upstream.collect(LoadRequestedCollector(collector = collector))
    }
}
