/*
 * Resolves the ThemeStore from the Koin container that KoinHolder returns for the given callbacks.
 */
package com.jalvelio.ephone.modules._main.presentation

import android.content.ComponentCallbacks
import app.ephone.theme.application.state.ThemeStore
import app.state.KoinHolder

class ThemeStateProvider(private val callbacks: ComponentCallbacks) : Function0<Any> {
    override fun invoke(): ThemeStore {
        return KoinHolder.koinOf(callbacks).get()
    }
}
