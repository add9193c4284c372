package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Show (Home) content failed.
 */
fun ShowContentFailedFlow(
    events: Flow<WalletEvents>,
): Flow<WalletEvents.Home.ShowContentFailed> = events.filterIsInstance()
