package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

public class RefreshConfigsFailedLogFlow(source: RefreshConfigsFailedFlow) :
    Flow<LogEventCommand> {
    /**
     * Stored as Flow<Any?> to match the Collector's input type.
     */
    private val source: Flow<Any?> = source

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect(Collector(collector))
    }

    // Maps each RefreshConfigsFailed event to an analytics log command.
    public class Collector(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Unchecked cast: any other value throws ClassCastException and ends collection, so
            // the source must emit only RefreshConfigsFailed.
            val event = value as WalletEvents.RefreshConfigsFailed
            val route = listOf("wallet")
            val eventType = "RefreshConfigsFailed"
            // The failure is logged through toString, so the parameter carries its text form as a
            // JSON string, not structured fields.
            val propsList: List<EventParam> = listOf(
                EventParam("failure", Json.encodeToJsonElement<String>(event.failure.toString())),
            )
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
