/*
 * Turns each upstream value into one analytics LogEventCommand for a change of active config.
 * ChangedActiveConfigFlow wraps the downstream collector in ChangedActiveConfigCollector and hands
 * that wrapper to the upstream. Every value the upstream emits therefore passes through the
 * wrapper's emit, is cast to BankEvents.ChangedActiveConfig and is re-emitted as a command.
 * Nothing is buffered or shared, and each collect call starts a fresh upstream collection with a
 * new wrapper.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.BankEvents
import kotlinx.serialization.serializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf
import kotlinx.serialization.json.encodeToJsonElement

class ChangedActiveConfigFlow(val upstream: Flow<Any?>) : Flow<LogEventCommand> {
    /**
     * The upstream and downstream run in the collecting coroutine, so a slow downstream emit
     * suspends the upstream until it returns.
     */
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) = upstream.collect(ChangedActiveConfigCollector(collector))

    class ChangedActiveConfigCollector(
        val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Any value that is not a ChangedActiveConfig, null included, makes this cast throw
            // and ends the whole collection with that exception.
            value as BankEvents.ChangedActiveConfig
            // The default Json instance supplies the serializers module used for the sim parameter
            // below.
            val json = Json.Default
            // One command per event with two parameters: config takes value.config.id and sim
            // takes value.sim.operatorId, both serialized as String using the default Json
            // configuration.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "ChangedActiveConfig",
                        "/bank",
                        "UNKNOWN",
                        1,
                        listOf("bank"),
                        listOf(
                            // parameter values are encoded as JSON elements
                            EventParam("config", json.encodeToJsonElement(value.config.id)),
                            EventParam(
                                "sim",
                                json.encodeToJsonElement(json.serializersModule.serializer(typeOf<String>()), value.sim.operatorId)
                            ),
                        )
                    ),
                    true,
                    null
                )
            )
        }
    }
}
