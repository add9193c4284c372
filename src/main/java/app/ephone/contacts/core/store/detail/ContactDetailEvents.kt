/*
 * Defines every event the contact detail reducer handles. Action-menu events are grouped under
 * ActionEvents; the rest are starring and a delete flow that goes request, confirm, then cancel,
 * success or failure.
 */
package app.ephone.contacts.core.store.detail

import redux.Event

sealed class ContactDetailEvents : Event {
    sealed class ActionEvents : ContactDetailEvents() {
        object ExpandedActions : ActionEvents()
        object CollapsedActions : ActionEvents()

        object CallRequested : ActionEvents()
        object SmsRequested : ActionEvents()
        object ShareRequested : ActionEvents()
    }

    class StarredToggled(val contactId: String) : ContactDetailEvents()
    object DeleteRequested : ContactDetailEvents()
    /**
     * DeleteConfirmed carries the id to delete, while DeleteRequested only opens the confirmation
     * step.
     */
    class DeleteConfirmed(val contactId: String) : ContactDetailEvents()
    object DeleteCancelled : ContactDetailEvents()
    object DeleteSucceeded : ContactDetailEvents()
    object DeleteFailed : ContactDetailEvents()
}
