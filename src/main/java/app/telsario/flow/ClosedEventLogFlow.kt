/*
 * Turns each `Closed` event from the upstream into one "Closed" log command under
 * "/FullTelsaRioEvent", tagged "dialer-pad", with no parameters. It follows the same shape as
 * `ActionEventFlow`. `collect` wraps the downstream collector, and `emit` casts each value and
 * forwards one command per value, without buffering.
 */
package app.telsario.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClosedEventLogFlow(
    val upstream: ClosedEventFlow,
) : Flow<LogEventCommand> {

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ClosedEventCollector(collector = collector))
    }

    class ClosedEventCollector<T>(
        val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // A value of any other type throws `ClassCastException` and stops the flow. Nothing
            // from the event itself is logged, so the cast serves only as a type check.
            value as FullDialerPadEvent.Closed
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "Closed",
                        "/FullTelsaRioEvent",
                        "UNKNOWN",
                        1,
                        listOf("dialer-pad"),
                        emptyList(),
                    ),
                    true,
                    null,
                ),
            )
        }
    }
}
