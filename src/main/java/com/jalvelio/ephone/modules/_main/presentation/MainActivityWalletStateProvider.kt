/*
 * Defers lookup of WalletEntityStore from Koin until the provider is invoked, using the given
 * component callbacks to reach the Koin instance.
 */
package com.jalvelio.ephone.modules._main.presentation

import android.content.ComponentCallbacks
import app.ephone.wallet.core.state.WalletEntityStore
import org.koin.android.ext.android.getKoin

class MainActivityWalletStateProvider(
    private val callbacks: ComponentCallbacks
) : () -> WalletEntityStore {
    override fun invoke(): WalletEntityStore = callbacks.getKoin().get()
}
