package app.bank.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import androidx.fragment.app.a_2
import app.ephone.banking.core.state.BankEvents
import com.google.android.gms.common.api.internal.u2_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf

/**
 * Every upstream value becomes a log command, so anything other than ChangedActiveConfig must be
 * removed before this flow.
 */
class ChangedActiveConfigFlow(val upstream: Flow<Any>) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) = upstream.collect(ChangedActiveConfigCollector(collector))

    class ChangedActiveConfigCollector(
        val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Any value other than ChangedActiveConfig throws ClassCastException here and stops
            // collection.
            value as BankEvents.ChangedActiveConfig
            val json = Json.Default
            // One command per event with two parameters: config takes value.config.id and sim
            // takes value.sim.identifier, both serialized as String using the default Json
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
                            EventParam("config", a_2.e(String::class.java, json.serializersModule, json, value.config.id)),
                            EventParam(
                                "sim",
                                json.encodeToJsonElement(u2_2.d0(json.serializersModule, typeOf<String>()), value.sim.identifier)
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
