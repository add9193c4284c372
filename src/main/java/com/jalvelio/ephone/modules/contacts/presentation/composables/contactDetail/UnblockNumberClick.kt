/*
 * Click handler that launches a coroutine in the supplied scope to dispatch
 * UnblockNumberRequested, carrying the number fixed at construction, and returns without waiting
 * for the store to handle it.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import app.ephone.call.core.state.callBlocking.CallBlockingStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UnblockNumberClick( private val scope: CoroutineScope,
private val callBlockingStore: CallBlockingStore,
private val phoneNumber: String): ()->Unit{
    override fun invoke() {
        scope.launch {
            callBlockingStore.dispatch(event= CallBlockingEvent.UnblockNumberRequested(phoneNumber))
        }
    }

}
