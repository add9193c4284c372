/*
 * Suspending effect that dispatches the same ClearConfirmationDialog event to the call-blocking
 * store, running in whichever coroutine calls it.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import app.ephone.call.core.state.callBlocking.CallBlockingStore

class NonContactClearConfirmationEffect(private val callBlockingStore: CallBlockingStore){
    suspend operator fun invoke(){
        callBlockingStore.dispatch(event = CallBlockingEvent.ClearConfirmationDialog)
    }
}
