/*
 * Converts each unsubscribed event from the upstream filter into one analytics log command with
 * fixed fields and no parameters. collect passes upstream an UnsubscribedCollector around the
 * downstream collector, so each upstream emission is turned into a command in emit and forwarded
 * at once. No state is kept between collections.
 */
package analytics.phonenumbers

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnsubscribedLogFlow(
    private val upstream: UnsubscribedFilter,
) : Flow<LogEventCommand> {

    class UnsubscribedCollector<T>(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // A non-Unsubscribed value makes this cast throw ClassCastException, which ends the
            // collection.
            value as SimSubscriptionsEvent.Unsubscribed

            val logEventCommand =
                LogEventCommand(
                    EventInfo(
                            "Unsubscribed",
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
        // Every collect call starts a separate upstream collection.
        upstream.collect(UnsubscribedCollector(collector = collector))
    }
}
