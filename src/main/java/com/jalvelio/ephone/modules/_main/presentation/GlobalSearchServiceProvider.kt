/*
 * Resolves the GlobalSearchStore from the Koin container that KoinHolder returns for the given
 * callbacks, on each call.
 */
package com.jalvelio.ephone.modules._main.presentation

import android.content.ComponentCallbacks
import app.state.KoinHolder
import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchStore

class GlobalSearchServiceProvider(private val callbacks: ComponentCallbacks) : Function0<Any> {
    override fun invoke(): GlobalSearchStore {
        return KoinHolder.koinOf(callbacks).get()
    }
}
