/*
 * Turns each RefreshConfigsRequested event into one LogEventCommand and passes it straight on to
 * the wrapped collector, so it does the mapping for ConfigRefreshRequestFlow.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.ephone.wallet.core.state.WalletEvents
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.FlowCollector

class ConfigRefreshRequestCollector(
    private val collector: FlowCollector<LogEventCommand>,
) : FlowCollector<WalletEvents.RefreshConfigsRequested> {
    override suspend fun emit(value: WalletEvents.RefreshConfigsRequested) {
        // No event data reaches the log: the params list is empty and every other argument is a
        // constant.
        collector.emit(
            LogEventCommand(
                EventInfo(
                    "RefreshConfigsRequested",
                    "/WalletEvents",
                    "UNKNOWN",
                    1,
                    listOf("wallet"),
                    emptyList(),
                ),
                true,
                null,
            ),
        )
    }
}
