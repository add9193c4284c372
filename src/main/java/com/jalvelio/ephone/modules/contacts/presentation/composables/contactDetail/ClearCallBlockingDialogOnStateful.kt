/*
 * Does the same dispatch as ClearCallBlockingDialogJob: invoke awaits the store's suspending
 * dispatch of ClearConfirmationDialog, so callers need a coroutine.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import app.ephone.call.core.state.callBlocking.CallBlockingStore

/**
 * Clears the call blocking confirmation dialog.
 */
class ClearCallBlockingDialogOnStateful(
    private val callBlockingStore: CallBlockingStore
) {
    suspend operator fun invoke() {
        callBlockingStore.dispatch(CallBlockingEvent.ClearConfirmationDialog)
    }
}
