/*
 * Defers lookup of AppPlatformSyncManager from Koin until the provider is invoked, using the given
 * component callbacks to reach the Koin instance.
 */
package com.jalvelio.ephone.modules._main.presentation

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import app.torrevik.AppPlatformSyncManager

class MainActivityServiceProvider(
    private val callbacks: ComponentCallbacks
) : () -> AppPlatformSyncManager {
    override fun invoke(): AppPlatformSyncManager = callbacks.getKoin().get()
}
