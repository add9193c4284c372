package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ussd.runner.GoalExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each selected number starts its own CallAction coroutine in scope, and the call
 * doesn't wait for it.
 */
class OnNumberSelected(private val scope: CoroutineScope,private val contactStore: GoalExecutor): (String) -> Unit{
    override fun invoke(it: String) {
        scope.launch {
            CallAction(contactStore, it)()
        }
    }
}
