package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement

public class RefreshedConfigsLogFlow(source: RefreshedConfigsFilterFlow) :
    Flow<LogEventCommand> {
    private val source: Flow<Any?> = source

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect(Collector(collector))
    }

    // Maps each RefreshedConfigs event to an analytics log command.
    public class Collector(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Unchecked cast: any value other than RefreshedConfigs throws ClassCastException and
            // ends collection.
            val event = value as WalletEvents.RefreshedConfigs
            val route = listOf("wallet")
            val eventType = "RefreshedConfigs"
            val preferredWalletConfigId: JsonElement =
                Json.encodeToJsonElement<String?>(event.preferredWalletConfigId.value)
            val preferredParam = EventParam("preferredWalletConfigId", preferredWalletConfigId)
            // Encoded as Boolean?, so a null local becomes JSON null and the "local" parameter is
            // always present.
            val local: JsonElement = Json.encodeToJsonElement<Boolean?>(event.local)
            val localParam = EventParam("local", local)
            // Parameters are sent in this order, preferredWalletConfigId first, then local.
            val propsList: List<EventParam> = listOf(preferredParam, localParam)
            downstream.emit(
                LogEventCommand(
                    EventInfo(eventType, "/WalletEvents", "UNKNOWN", 1, route, propsList),
                    true,
                    null,
                )
            )
        }
    }
}
