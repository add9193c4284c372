/*
 * A no-argument callback that, on each invocation, launches a coroutine in the given scope to
 * clear the store's confirmation, returning without waiting.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.call.core.state.callBlocking.CallBlockingStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UnblockCallerAction(
    private val scope: CoroutineScope,
    private val callBlockingStore: CallBlockingStore
) : Function0<Unit> {
    override fun invoke() {
        this.scope.launch { callBlockingStore.clearConfirmation() }
    }
}
