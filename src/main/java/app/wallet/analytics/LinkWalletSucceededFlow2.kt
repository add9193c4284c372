package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Emits only the link-wallet-succeeded events.
 */
fun LinkWalletSucceededFlow(
    events: Flow<WalletEvents>,
): Flow<WalletEvents.LinkWalletSucceeded> = events.filterIsInstance()
