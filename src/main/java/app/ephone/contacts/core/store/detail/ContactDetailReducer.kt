/*
 * Maps each contact detail event to a new ContactDetailState through copy. It toggles whether the
 * action menu is expanded and moves deleteState through its dialog steps. The nested when over
 * ActionEvents must stay exhaustive, so any new action event has to be handled here as well.
 */
package app.ephone.contacts.core.store.detail

import app.contacts3.ContactDeleteState
import app.contacts3.ContactDetailState
import optional.Empty
import optional.Loaded
import redux.Reducer

object ContactDetailReducer : Reducer<ContactDetailState, ContactDetailEvents> {
    override fun reduce(state: ContactDetailState, event: ContactDetailEvents): ContactDetailState {
        return when(event) {
            is ContactDetailEvents.ActionEvents -> when(event) {
                ContactDetailEvents.ActionEvents.CallRequested -> TODO()
                ContactDetailEvents.ActionEvents.SmsRequested -> TODO()
                ContactDetailEvents.ActionEvents.ShareRequested -> TODO()
                ContactDetailEvents.ActionEvents.ExpandedActions -> state.copy(
                    areActionsExpanded = true
                )
                ContactDetailEvents.ActionEvents.CollapsedActions -> state.copy(
                    areActionsExpanded = false
                )
            }
            // A request sets ContactDeleteState(false) and confirming sets
            // ContactDeleteState(true), so the flag tells the prompt step apart from the confirmed
            // step.
            ContactDetailEvents.DeleteRequested -> state.copy(
                deleteState = Loaded(ContactDeleteState(false))
            )
            is ContactDetailEvents.StarredToggled -> state
            is ContactDetailEvents.DeleteConfirmed -> state.copy(
                deleteState = Loaded(ContactDeleteState(true))
            )
            is ContactDetailEvents.DeleteCancelled,
            is ContactDetailEvents.DeleteSucceeded,
            is ContactDetailEvents.DeleteFailed -> {
                // Cancel, success and failure all end the flow by clearing deleteState to Empty.
                state.copy(deleteState = Empty)
            }
        }
    }
}
