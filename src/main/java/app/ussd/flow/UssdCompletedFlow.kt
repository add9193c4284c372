/*
 * Turns each completed USSD run from the upstream flow into one analytics log command. Collecting
 * this flow collects the upstream through a private adapter. That adapter maps every
 * RunUssdCompleted value, in order, to an EventInfo. The EventInfo carries the command's base
 * code, goal and SIM, plus the session's id, timing and result, and is then passed straight to the
 * downstream collector.
 */
package app.ussd.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import app.ephone.core.state.ussdRunner.UssdRunnerEvents.RunUssdCompleted
import result.Result as Outcome

class UssdCompletedFlow constructor(
    private val upstream: RunUssdCompletedFlow
): Flow<LogEventCommand> {
    /**
     * Nothing runs until this is collected, and each collect call starts a new upstream collection
     * with a new adapter. The upstream is held back until the downstream collector returns from
     * each emit.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(
            UssdRunCompletedCollector(
                collector
            )
        )
    }

    private class UssdRunCompletedCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ): FlowCollector<RunUssdCompleted> {
        override suspend fun emit(value: RunUssdCompleted) {
            val session = value.session
            val command = value.command
            val sessionStartTime = session.earliestTimestamp
            val sessionEndTime = session.latestTimestamp
            // The length is end minus start, in the same units as the timestamps. For example, a
            // start of 1000 and an end of 4500 give 3500.
            val sessionLength = sessionEndTime - sessionStartTime
            val eventInfo = EventInfo(
                "RunUssdCompleted",
                "/Ussd",
                "UNKNOWN",
                1,
                listOf(),
                listOf(
                    EventParam("baseCode", Json.encodeToJsonElement(command.graph.baseNode.name)),
                    EventParam("goal", Json.encodeToJsonElement(command.goal.id)),
                    EventParam("viaSim", Json.encodeToJsonElement(command.withSimSubscription.orNull()?.toString())),
                    EventParam("sessionId", Json.encodeToJsonElement(session.id)),
                    EventParam("sessionStartTime", Json.encodeToJsonElement(sessionStartTime)),
                    EventParam("sessionEndTime", Json.encodeToJsonElement(sessionEndTime)),
                    EventParam("sessionLength", Json.encodeToJsonElement(sessionLength)),
                    EventParam("result", Json.encodeToJsonElement(session.run {
                        // Reads the session's result. A success logs the fixed text Success, and a
                        // failure logs its error's describe() text, so both cases end up in the
                        // same string param. The when must cover every case because its value is
                        // used.
                        when (val r = result) {
                            is Outcome.Success -> "Success"
                            is Outcome.Failure -> r.error.describe()
                        }
                    }))
                )
            )
            downstream.emit(LogEventCommand(eventInfo, true, null))
        }
    }
}
