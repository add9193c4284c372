/*
 * Resolves a CallLogEntityStore from the Koin container that KoinHolder returns for the given
 * callbacks.
 */
package com.jalvelio.ephone.modules._main.presentation

import android.content.ComponentCallbacks
import app.state.KoinHolder
import eltador.CallLogEntityStore

class WalletServiceProvider(private val callbacks: ComponentCallbacks) : Function0<Any> {
    override fun invoke(): CallLogEntityStore {
        return KoinHolder.koinOf(callbacks).get()
    }
}
