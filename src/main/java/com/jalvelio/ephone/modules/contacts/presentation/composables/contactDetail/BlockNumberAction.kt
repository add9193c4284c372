/*
 * Click handler that, when invoked, launches a coroutine in the given scope to run a
 * BlockNumberRequestJob for the stored number and returns without waiting for it.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.call.core.state.callBlocking.CallBlockingStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BlockNumberAction(private val scope: CoroutineScope,private val callBlockingStore: CallBlockingStore, private val phoneNumber: String): () -> Unit{
    override fun invoke() {
        scope.launch {
            BlockNumberRequestJob(callBlockingStore, phoneNumber)()

        }
    }
}
