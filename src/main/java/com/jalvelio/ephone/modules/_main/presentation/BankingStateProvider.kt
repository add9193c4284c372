/*
 * Resolves the BankEntityStore from the Koin container that KoinHolder returns for the given
 * callbacks, on each call.
 */
package com.jalvelio.ephone.modules._main.presentation

import android.content.ComponentCallbacks
import app.ephone.banking.core.state.BankEntityStore
import app.state.KoinHolder

class BankingStateProvider(private val callbacks: ComponentCallbacks) : Function0<Any> {
    override fun invoke(): BankEntityStore {
        return KoinHolder.koinOf(callbacks).get()
    }
}
