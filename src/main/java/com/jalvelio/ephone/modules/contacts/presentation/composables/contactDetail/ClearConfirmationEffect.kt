/*
 * Suspending effect that dispatches ClearConfirmationDialog to the call-blocking store from the
 * caller's coroutine and returns only once that dispatch call returns.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import app.ephone.call.core.state.callBlocking.CallBlockingStore

class ClearConfirmationEffect(private val callBlockingStore: CallBlockingStore) {
    suspend operator fun invoke(){
        callBlockingStore.dispatch(event = CallBlockingEvent.ClearConfirmationDialog)
    }
}
