/*
 * Converts each OnRetry running event emitted upstream into one analytics log command under the
 * running-events path. The event's contents are never read, so every retry yields an identical
 * command.
 */
package app.ussd.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import app.ephone.core.state.ussdRunner.UssdRunnerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnRetryEventFlow(
    val upstream: OnRetryFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>,
    ) = upstream.collect(Collector(collector))

    class Collector<T>(
        val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast only checks the type; a value of another type throws here and aborts the
            // upstream collection.
            value as UssdRunnerEvents.RunningEvents.OnRetry
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "OnRetry",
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
