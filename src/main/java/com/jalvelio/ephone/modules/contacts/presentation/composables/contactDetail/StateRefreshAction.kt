/*
 * A no-argument callback that launches CallMeBackRequestAction with the shared contact state in
 * scope. Invoke returns at once, and cancelling scope cancels the work.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import androidx.compose.runtime.MutableState
import app.contacts.Contact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StateRefreshAction(
    private val contactState: MutableState<Contact?>,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            CallMeBackRequestAction(contactState)
        }
    }
}
