package com.jalvelio.ephone.modules._main.presentation

import android.content.ComponentCallbacks
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.RensaNorStore
import org.koin.android.ext.android.getKoin

class MainActivityRensaNorProvider(
    private val callbacks: ComponentCallbacks
) : () -> RensaNorStore {
    /**
     * The lookup runs per invocation, so Koin must be started before the first call.
     */
    override fun invoke(): RensaNorStore = callbacks.getKoin().get()
}
