/*
 * On each call, shows a "Cancelled" toast effect on the main dispatcher through GlobalScope.
 */
package com.jalvelio.ephone.modules._main.presentation

import app.ui.common.DoToastEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CancelProcessIntentCoroutine : suspend () -> Unit {
    override suspend fun invoke() {
        // launch returns at once, so invoke finishes before the toast effect runs.
        GlobalScope.launch(Dispatchers.Main) { DoToastEffect("Cancelled", true) }
    } 
}
