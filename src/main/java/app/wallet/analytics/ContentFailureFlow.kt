/*
 * Turns each ShowContentFailed event from the source into an analytics LogEventCommand. Collecting
 * this flow collects the source once, and the inner collector converts and forwards every value in
 * order, one command per event.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContentFailureFlow(
    private val source: Flow<WalletEvents.Home.ShowContentFailed>
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect(ContentFailureCollector(collector))
    }
    class ContentFailureCollector<T>(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast throws if the source ever emits another type, and that exception ends
            // collection.
            val event = value as WalletEvents.Home.ShowContentFailed
            // Built only from constants, so every failure yields the same command, tagged wallet
            // and failure.
            val logEvent = LogEventCommand(
                EventInfo(
                    "ShowContentFailed",
                    "/WalletEvents",
                    "UNKNOWN",
                    1,
                    listOf("wallet", "failure"),
                    emptyList()
                ),
                true,
                null
            )
            downstream.emit(logEvent)
        }
    }
}
