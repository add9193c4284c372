package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.FlowCollector

class ShowContentRequestedCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Any other value is dropped without error, so downstream never sees it.
        if (value is WalletEvents.Home.ShowContentRequested) downstream.emit(value)
    }
}
