/*
 * Emits one analytics log command named Succeeded under /Ussd/RunningEvents for each success event
 * the upstream flow produces. The private adapter ignores the event's contents and forwards each
 * command downstream in the order the events arrive.
 */
package app.ussd.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.core.state.ussdRunner.UssdRunnerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UssdSucceededFlow(
    private val upstream: RunningSucceededFlow
): Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(
            UssdSucceededCollector(
                collector
            )
        )
    }

    private class UssdSucceededCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ): FlowCollector<UssdRunnerEvents.RunningEvents.Succeeded> {
        override suspend fun emit(value: UssdRunnerEvents.RunningEvents.Succeeded) {
            // Both lists are empty, so this record carries only its name and path.
            val eventInfo = EventInfo(
                "Succeeded",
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
