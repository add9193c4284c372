/*
 * A no-argument callback that, on each invocation, launches a coroutine in the given scope to
 * clear the call-blocking dialog, returning without waiting.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.call.core.state.callBlocking.CallBlockingStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BlockCallerAction(
    private val scope: CoroutineScope,
    private val callBlockingStore: CallBlockingStore
) : Function0<Unit> {
    override fun invoke() {
        this.scope.launch { callBlockingStore.clearDialog() }
    }
}
