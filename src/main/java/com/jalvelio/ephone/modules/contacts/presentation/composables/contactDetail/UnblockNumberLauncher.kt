/*
 * Wraps an unblock request for one fixed phone number as a no-argument function. Each call
 * launches a coroutine in the given scope, and that coroutine dispatches UnblockNumberRequested to
 * the call-blocking store.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import app.ephone.call.core.state.callBlocking.CallBlockingStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UnblockNumberLauncher(
    private val scope: CoroutineScope,
    private val store: CallBlockingStore,
    private val phoneNumber: String,
) : () -> Unit {
    override operator fun invoke() {
        scope.launch {
            store.dispatch(CallBlockingEvent.UnblockNumberRequested(phoneNumber = phoneNumber))
        }
    }
}
