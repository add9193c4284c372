/*
 * Plain click callback that launches a coroutine in the supplied scope to dispatch
 * ClearConfirmationDialog to the call-blocking store. It returns at once, which lets it fit
 * wherever a () -> Unit is expected.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import app.ephone.call.core.state.callBlocking.CallBlockingStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClearConfirmationClick(private val scope: CoroutineScope,private val callBlockingStore: CallBlockingStore): ()->Unit{
    override fun invoke() {
        scope.launch {
            callBlockingStore.dispatch(event = CallBlockingEvent.ClearConfirmationDialog)
        }
    }

}
