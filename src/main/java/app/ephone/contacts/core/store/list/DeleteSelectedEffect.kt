/*
 * Carries out the deletion when DeleteSelectedConfirmed arrives. It looks up each selected id in
 * the contact entity store, passes the contacts it finds to the delete use case, and dispatches
 * DeleteSelectedSucceeded, or DeleteSelectedFailed with the error. Every other event is ignored.
 */
package app.ephone.contacts.core.store.list

import app.ephone.contacts.core.store.ContactEntityStore
import contactpage.ContactPageState
import contacts.usecases.DeleteContactsUseCase
import app.contact.store.ContactEntityState
import result.Result
import redux.Middleware

class DeleteSelectedEffect(
    private val deleteContactsUsecase: DeleteContactsUseCase,
    private val contactEntityStore: ContactEntityStore,
) : Middleware<ContactPageState, ContactPageEvents> {

    override suspend fun onEvent(
        dispatch: (ContactPageEvents) -> Unit, event: ContactPageEvents, oldState: ContactPageState, newState: ContactPageState,
    ) {
        // The reducer leaves the selection unchanged on DeleteSelectedConfirmed, so
        // newState.selected matches the confirmed selection. The store's current state must be a
        // ContactEntityState, or the cast throws.
        when (event) {
            is ContactPageEvents.DeleteSelectedConfirmed -> {
                // selected ids without a known contact are skipped
                val contactsToDelete =
                    newState.selected.mapNotNull {
                        (contactEntityStore.currentState as ContactEntityState).contactsById[it]
                    }
                // If none of the selected ids is found in the store, delete is still called, with
                // an empty list.
                val result = deleteContactsUsecase.delete(contactsToDelete)
                when (result) {
                    is Result.Failure ->
                        dispatch(ContactPageEvents.DeleteSelectedFailed(result.error))

                    is Result.Success -> dispatch(ContactPageEvents.DeleteSelectedSucceeded)
                }
            }
            else -> {}
        }
    }
}
