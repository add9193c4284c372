/*
 * Wraps the dispatch of ClearConfirmationDialog to the call-blocking store as a no-argument
 * function that a click handler can take; each call launches its own coroutine in the given scope.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import app.ephone.call.core.state.callBlocking.CallBlockingStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClearConfirmationLauncher(
    private val scope: CoroutineScope,
    private val store: CallBlockingStore,
) : () -> Unit {
    override operator fun invoke() {
        scope.launch {
            store.dispatch(CallBlockingEvent.ClearConfirmationDialog)
        }
    }
}
