package com.jalvelio.ephone.modules._main.presentation

import android.content.ComponentCallbacks
import com.jalvelio.ephone.modules.rensaNor.application.rensaNor.PhoneSelectorStore
import org.koin.android.ext.android.getKoin

class MainActivityPhoneSelectorProvider(
    private val callbacks: ComponentCallbacks
) : () -> PhoneSelectorStore {
    /**
     * The lookup runs per invocation, so Koin must be started before the first call.
     */
    override fun invoke(): PhoneSelectorStore = callbacks.getKoin().get()
}
