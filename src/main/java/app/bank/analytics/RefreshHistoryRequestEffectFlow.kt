/*
 * Emits one LogEventCommand for each RefreshTransactionHistoryRequested event, built from constant
 * arguments, so every refresh request becomes a logged analytics event.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshHistoryRequestEffectFlow(
    private val upstream: Flow<Any?>,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { event: Any? ->
            val requested = event as BankEvents.Home.RefreshTransactionHistoryRequested
            val eventName = "RefreshTransactionHistoryRequested"
            // Only the name and fixed values go into the command. Nothing from the event reaches
            // it, so every emission is alike.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        eventName,
                        "/bank",
                        "UNKNOWN",
                        1,
                        listOf("bank", "home"),
                        emptyList(),
                    ),
                    true,
                    null,
                ),
            )
        }
    }
}
