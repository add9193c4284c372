package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.FlowCollector

class ShowContentAcceptedCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Any other value, including ShowContentRequested, is dropped without error.
        if (value is WalletEvents.Home.ShowContentAccepted) downstream.emit(value)
    }
}
