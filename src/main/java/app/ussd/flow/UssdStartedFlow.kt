/*
 * Logs the start of each USSD run: every Started event from the upstream flow becomes one
 * analytics log command. The private adapter reads the run's command for the base code, goal and
 * SIM, and adds the event's runMethod. It emits the result downstream one for one, and the
 * upstream waits until the downstream collector returns.
 */
package app.ussd.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.core.state.ussdRunner.UssdRunnerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class UssdStartedFlow constructor(
    private val upstream: RunningStartedFlow
): Flow<LogEventCommand> {
    /**
     * Every collect call collects the upstream again through a new adapter, and no state is kept
     * between collections.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(
            UssdRunnerRunningStartedCollector(
                collector
            )
        )
    }

    private class UssdRunnerRunningStartedCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ): FlowCollector<UssdRunnerEvents.RunningEvents.Started> {
        override suspend fun emit(value: UssdRunnerEvents.RunningEvents.Started) {
            val baseCommand = value.command
            val eventInfo = EventInfo(
                "Started",
                "/Ussd/RunningEvents",
                "UNKNOWN",
                1,
                listOf(),
                listOf(
                    EventParam("baseCode", Json.encodeToJsonElement(baseCommand.graph.baseNode.name)),
                    EventParam("goal", Json.encodeToJsonElement(baseCommand.goal.id)),
                    EventParam("viaSim", Json.encodeToJsonElement(baseCommand.withSimSubscription.orNull()?.toString())),
                    EventParam("runMethod", Json.encodeToJsonElement(value.runMethod))
                )
            )
            downstream.emit(LogEventCommand(eventInfo, true, null))
        }
    }
}
