/*
 * Builds a new main-looper Handler on each call, and one shared instance serves all callers.
 */
package com.jalvelio.ephone.modules._main.presentation

import android.os.Handler
import android.os.Looper

class MainHandlerProvider : Function0<Any> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }

    companion object {
        val instance = MainHandlerProvider()
    }
}
