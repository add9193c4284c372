package com.jalvelio.ephone.modules._main.presentation

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import app.torrevik.AppTorreVikManager

class MainActivityServiceProvider(
    private val callbacks: ComponentCallbacks
) : () -> AppTorreVikManager {
    /**
     * Looked up through Koin each time this function is invoked.
     */
    override fun invoke(): AppTorreVikManager = callbacks.getKoin().get()
}
