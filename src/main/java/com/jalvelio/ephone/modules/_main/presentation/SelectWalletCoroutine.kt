/*
 * Starts wallet selection with the default selector, passing the shared WalletNavigationLambda as
 * the buy-airtime navigation callback.
 */
package com.jalvelio.ephone.modules._main.presentation

import app.ephone.wallet.core.state.selector.WalletSelectorStore
import kotlinx.coroutines.CoroutineScope

class SelectWalletCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WalletSelectorStore.withDefaultSelector(navigateToBuyAirtime = WalletNavigationLambda.instance)
    } 
}
