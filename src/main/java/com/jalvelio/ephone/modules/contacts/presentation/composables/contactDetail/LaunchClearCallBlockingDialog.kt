package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import app.ephone.call.core.state.callBlocking.CallBlockingStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Clears the call blocking confirmation dialog from a coroutine in the given scope.
 */
class LaunchClearCallBlockingDialog(
    private val scope: CoroutineScope,
    private val callBlockingStore: CallBlockingStore
) : () -> Unit {
    override fun invoke() {
        // invoke returns before the dispatch runs, so the dialog can still be showing right after
        // the call. If scope is already cancelled, nothing is dispatched.
        scope.launch {
            callBlockingStore.dispatch(CallBlockingEvent.ClearConfirmationDialog)
        }
    }
}
