package com.jalvelio.ephone.modules._main.presentation

import android.content.ComponentCallbacks
import app.state.KoinHolder
import com.jalvelio.ephone.modules.telsario.application.fullTelsarioStore.FullDialerPadStore

/**
 * Resolves FullDialerPadStore from the Koin container tied to callbacks, on every call.
 */
class DialerPadStoreProvider(private val callbacks: ComponentCallbacks) : Function0<Any> {
    override fun invoke(): FullDialerPadStore {
        return KoinHolder.koinOf(callbacks).get()
    }
}
