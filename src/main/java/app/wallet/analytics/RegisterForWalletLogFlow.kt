package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RegisterForWalletLogFlow(private val source: RegisterForWalletFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        source.collect(RegisterMappingCollector(collector))
    }

    private class RegisterMappingCollector<T>(
        private val collector: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Each source value must be a WalletEvents.RegisterForWallet. Any other type throws
            // ClassCastException and ends collection.
            val event = value as WalletEvents.RegisterForWallet
            
            // Emits one identical LogEventCommand per source value, with no parameters, marked for
            // core delivery.
            collector.emit(
                LogEventCommand(
                    eventInfo = EventInfo(name = "RegisterForWallet",
            group = "/WalletEvents",
            trigger = "UNKNOWN",
            priority = 1,
            tags = listOf("wallet","register"),
            params = listOf()),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
