package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import androidx.compose.runtime.MutableState
import app.contacts.Contact
import app.ussd.runner.GoalExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ModelInitAction(
    private val scope: CoroutineScope,
    private val contactState: MutableState<Contact?>,
    private val goalExecutor: GoalExecutor
) : () -> Unit {
    override fun invoke() {
        // Returns at once; ContactCallFlow runs in the caller's scope and is cancelled along with it.
        scope.launch {
            ContactCallFlow(contactState, goalExecutor)(this)
        }
    }
}
