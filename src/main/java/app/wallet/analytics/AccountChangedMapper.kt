package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each emitted account list in [WalletEvents.AccountChanged], passes it to
 * [onChanged], and then emits Unit.
 */
class AccountChangedMapper(
    private val upstream: Flow<Any>,
    private val onChanged: (WalletEvents.AccountChanged) -> Unit,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect { accounts ->
            val accountChanged = WalletEvents.AccountChanged(accounts as List<Nothing>)
            onChanged(accountChanged)
            collector.emit(Unit)
        }
    }
}
