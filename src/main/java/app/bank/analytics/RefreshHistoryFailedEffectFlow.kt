/*
 * Maps each RefreshTransactionHistoryFailed event from upstream to one LogEventCommand with fixed
 * content, so downstream can log it as an analytics event.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RefreshHistoryFailedEffectFlow(
    private val upstream: Flow<Any?>,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect { event: Any? ->
            val failed = event as BankEvents.Home.RefreshTransactionHistoryFailed
            val eventName = "RefreshTransactionHistoryFailed"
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
