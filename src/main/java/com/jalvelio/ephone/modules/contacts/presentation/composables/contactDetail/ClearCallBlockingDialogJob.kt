/*
 * Suspending wrapper that sends ClearConfirmationDialog to the call-blocking store; invoke awaits
 * the store's suspending dispatch, so it must run inside a coroutine.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import app.ephone.call.core.state.callBlocking.CallBlockingStore

/**
 * Clears the call blocking confirmation dialog.
 */
class ClearCallBlockingDialogJob(
    private val callBlockingStore: CallBlockingStore
) {
    suspend operator fun invoke() {
        callBlockingStore.dispatch(CallBlockingEvent.ClearConfirmationDialog)
    }
}
