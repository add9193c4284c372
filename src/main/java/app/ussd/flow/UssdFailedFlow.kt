/*
 * Maps each failed-run event from the upstream flow to one analytics log command named Failed
 * under /Ussd/RunningEvents. Collecting wraps the downstream collector in a private adapter, so
 * events pass through one for one and in the order they arrive.
 */
package app.ussd.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.core.state.ussdRunner.UssdRunnerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UssdFailedFlow(
    private val upstream: RunningFailedFlow
): Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(
            UssdFailedCollector(
                collector
            )
        )
    }

    private class UssdFailedCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ): FlowCollector<UssdRunnerEvents.RunningEvents.Failed> {
        override suspend fun emit(value: UssdRunnerEvents.RunningEvents.Failed) {
            // Nothing in the failure event is read, so the logged record carries only its name and
            // path and no parameters.
            val eventInfo = EventInfo(
                "Failed",
                "/Ussd/RunningEvents",
                "UNKNOWN",
                1,
                listOf(),
                listOf()
            )
            downstream.emit(LogEventCommand(eventInfo, true, null))
        }
    }
}
