package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.FlowCollector

class LinkWalletRequestedCollector(private val downstream: FlowCollector<Any>) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Matches the type directly under WalletEvents, not under Home; other values are dropped.
        if (value is WalletEvents.LinkWalletRequested) downstream.emit(value)
    }
}
