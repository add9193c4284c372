package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class HideContentRequestedLogFlow(source: HideContentRequestedFlow) :
    Flow<LogEventCommand> {
    private val source: Flow<Any?> = source

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect(Collector(collector))
    }

    // Maps each HideContentRequested event to an analytics log command without parameters.
    public class Collector(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The event is never read, but the cast still checks the type: any other value throws
            // ClassCastException and ends collection.
            val event = value as WalletEvents.Home.HideContentRequested
            val route = listOf("wallet")
            val eventType = "HideContentRequested"
            // This event carries no parameters, so the log command has an empty property list.
            val propsList: List<EventParam> = emptyList()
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
