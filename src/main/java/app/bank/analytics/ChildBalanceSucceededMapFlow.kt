/*
 * Maps every value from the succeeded-refresh source to one fixed LogEventCommand named
 * RefreshChildAccountBalanceSucceeded, through an anonymous collector built on each collect call.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChildBalanceSucceededMapFlow(
    private val source: RefreshChildAccountBalanceSucceededFlow,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect(object : FlowCollector<Any> {
            // The value is ignored and nothing is filtered, so N source emissions give N identical
            // commands whose fields match the failed-refresh flow's apart from the name.
            override suspend fun emit(value: Any) {
                collector.emit(
                    LogEventCommand(
                        EventInfo(
                            "RefreshChildAccountBalanceSucceeded",
                            "/bank",
                            "UNKNOWN",
                            1,
                            listOf("bank", "home"),
                            emptyList(),
                        ),
                        true,
                        null,
                    )
                )
            }
        })
    }
}
