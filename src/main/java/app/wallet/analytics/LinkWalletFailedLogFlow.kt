package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LinkWalletFailedLogFlow(private val source: LinkWalletFailedFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect(LinkWalletFailedCollector(collector))
    }

    private class LinkWalletFailedCollector<T>(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Each source value must be a WalletEvents.LinkWalletFailed. Any other type throws
            // ClassCastException and ends collection.
            val event = value as WalletEvents.LinkWalletFailed
            // Emits one identical LogEventCommand per failure, with no parameters, marked for core
            // delivery.
            collector.emit(
                LogEventCommand(
                    eventInfo = EventInfo(name = "LinkWalletFailed",
            group = "/WalletEvents",
            trigger = "UNKNOWN",
            priority = 1,
            tags = listOf("wallet","failure"),
            params = listOf()),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
