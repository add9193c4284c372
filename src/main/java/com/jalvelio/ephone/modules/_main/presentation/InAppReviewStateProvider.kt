/*
 * Resolves the InAppReviewStore from the Koin container that KoinHolder returns for the given
 * callbacks, on each call.
 */
package com.jalvelio.ephone.modules._main.presentation

import android.content.ComponentCallbacks
import app.ephone.libs.inappreview.state.InAppReviewStore
import app.state.KoinHolder

class InAppReviewStateProvider(private val callbacks: ComponentCallbacks) : Function0<Any> {
    override fun invoke(): InAppReviewStore {
        return KoinHolder.koinOf(callbacks).get()
    }
}
