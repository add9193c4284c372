/*
 * A no-argument callback that toggles the expanded state of the actions. It dispatches to the
 * store the event opposite to the current areActionsExpanded flag.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import androidx.compose.runtime.State
import app.contacts3.ContactDetailState
import app.ephone.contacts.core.store.detail.ContactDetailEvents
import app.ephone.contacts.core.store.detail.ContactDetailStore

class ToggleActionsHandler(
    private val store: ContactDetailStore,
    private val state: State<ContactDetailState>,
) : () -> Unit {
    override fun invoke() {
        // The flag is read at each call, and it changes only through the store.
        val event = if (state.value.areActionsExpanded) {
            ContactDetailEvents.ActionEvents.CollapsedActions
        } else {
            ContactDetailEvents.ActionEvents.ExpandedActions
        }
        store.dispatch(event)
    }
}
