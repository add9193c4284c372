/*
 * Forwards each on-called event from the upstream flow as one analytics log command named
 * OnCalled, with the number as its only parameter. Collecting wraps the downstream collector in a
 * private adapter. The adapter builds the event and emits it before the next upstream value is
 * handled.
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

class UssdOnCalledFlow(
    private val upstream: RunningOnCalledFlow
): Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(
            UssdOnCalledCollector(
                collector
            )
        )
    }

    private class UssdOnCalledCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ): FlowCollector<UssdRunnerEvents.RunningEvents.OnCalled> {
        override suspend fun emit(value: UssdRunnerEvents.RunningEvents.OnCalled) {
            val number = value.number
            val eventInfo = EventInfo(
                "OnCalled",
                "/Ussd/RunningEvents",
                "UNKNOWN",
                1,
                listOf(),
                listOf(
                    EventParam("number", Json.encodeToJsonElement(number))
                )
            )
            downstream.emit(LogEventCommand(eventInfo, true, null))
        }
    }
}
