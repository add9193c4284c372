package com.jalvelio.ephone.modules._main.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Each invocation builds a new scope on the Default dispatcher. Calls share no state.
 */
object MainActivityScopeProvider : () -> CoroutineScope {
    /**
     * SupervisorJob keeps a failed child coroutine from cancelling its sibling coroutines in the
     * same scope.
     */
    override fun invoke(): CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
}
