/*
 * Turns each Cancelled running event from the upstream flow into one analytics log command.
 * Collecting this flow collects the upstream and passes every mapped command straight to the
 * downstream collector.
 */
package app.ussd.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.core.state.ussdRunner.UssdRunnerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CancelledEventFlow(
    val upstream: CancelledFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>,
    ) = upstream.collect(Collector(collector))

    class Collector<T>(val collector: FlowCollector<LogEventCommand>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            // This cast throws if the upstream sends any value other than Cancelled, and that
            // exception ends the whole collection.
            value as UssdRunnerEvents.RunningEvents.Cancelled
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "Cancelled",
                        "/Ussd/RunningEvents",
                        "UNKNOWN",
                        1,
                        listOf(),
                        listOf(),
                    ),
                    true,
                    null,
                )
            )
        }
    }
}
