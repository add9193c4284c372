/*
 * Builds one analytics log command under the Ussd path for every RunStartedDirectly event from the
 * upstream flow. The command carries the base node name, goal id and optional SIM subscription as
 * JSON parameters. Collection is pass-through: no state is kept, and each collect call starts its
 * own upstream collection.
 */
package app.ussd.flow

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import app.ephone.core.state.ussdRunner.UssdRunnerEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class RunStartedDirectlyEventFlow(
    val upstream: RunStartedDirectlyFlow,
) : Flow<LogEventCommand> {
    /**
     * The type argument fixes what the Collector expects, but the check happens only at runtime
     * through the cast in emit.
     */
    override suspend fun collect(
        collector: FlowCollector<LogEventCommand>,
    ) = upstream.collect(Collector<UssdRunnerEvents.RunStartedDirectly>(collector))

    class Collector<T>(val collector: FlowCollector<LogEventCommand>) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Besides type-checking, this cast smart-casts value so command can be read; any other
            // event type throws and stops the flow.
            value as UssdRunnerEvents.RunStartedDirectly
            // Parameters are built in the order baseCode, goal, viaSim. viaSim falls back to JSON
            // null when no SIM subscription is present, so the parameter is always included even
            // without a subscription.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "RunStartedDirectly",
                        "/Ussd",
                        "UNKNOWN",
                        1,
                        listOf(),
                        listOf(
                            EventParam(
                                "baseCode",
                                Json.encodeToJsonElement(value.command.graph.baseNode.name)
                            ),
                            EventParam("goal", Json.encodeToJsonElement(value.command.goal.id)),
                            EventParam(
                                name = "viaSim",
                                value = Json.encodeToJsonElement(value.command.withSimSubscription.orNull()?.toString())
                            ),
                        ),
                    ),
                    true,
                    null,
                )
            )
        }
    }
}
