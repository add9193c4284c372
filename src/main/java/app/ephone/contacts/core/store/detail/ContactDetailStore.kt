package app.ephone.contacts.core.store.detail

import app.contact.model2.ContactRepository
import app.contacts3.ContactDetailState
import com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail.ContactDetailEventHandler
import contacts.usecases.DeleteContactsUseCase
import contacts.usecases.ToggleContactsFavoriteUseCase
import redux.Middleware
import redux.Store
import result.Result

/**
 * Store of the contact detail page: the delete confirmation and the expanded actions. A confirmed
 * delete removes the contact and reports DeleteSucceeded or DeleteFailed; ContactDetailEventHandler
 * then shows the failure toast or leaves the page. StarredToggled (the page's star) flips the
 * contact's star.
 */
class ContactDetailStore(
    contactRepository: ContactRepository,
    deleteContactsUseCase: DeleteContactsUseCase,
    toggleContactsFavoriteUseCase: ToggleContactsFavoriteUseCase,
) : Store<ContactDetailState, ContactDetailEvents>(
    initialState = ContactDetailState(),
    reducer = ContactDetailReducer,
    middleware = ContactDetailEffects(contactRepository, deleteContactsUseCase, toggleContactsFavoriteUseCase),
) {

    fun requestDelete() = dispatch(ContactDetailEvents.DeleteRequested)

    fun cancelDelete() = dispatch(ContactDetailEvents.DeleteCancelled)
}

/**
 * Runs the delete that DeleteConfirmed asks for and the star flip that StarredToggled asks for, and
 * hands the outcome events to the page's handler.
 */
class ContactDetailEffects(
    private val contactRepository: ContactRepository,
    private val deleteContactsUseCase: DeleteContactsUseCase,
    private val toggleContactsFavoriteUseCase: ToggleContactsFavoriteUseCase,
) : Middleware<ContactDetailState, ContactDetailEvents> {

    private val eventHandler = ContactDetailEventHandler()

    override suspend fun onEvent(
        dispatch: (ContactDetailEvents) -> Unit,
        event: ContactDetailEvents,
        oldState: ContactDetailState,
        newState: ContactDetailState,
    ) {
        when (event) {
            is ContactDetailEvents.DeleteConfirmed -> {
                // A contact that is no longer in the repository counts as a failed delete.
                val contact = contactRepository.load().find { it.id == event.contactId }
                val result = contact?.let { deleteContactsUseCase.delete(listOf(it)) }
                dispatch(
                    if (result is Result.Success) ContactDetailEvents.DeleteSucceeded
                    else ContactDetailEvents.DeleteFailed
                )
            }
            is ContactDetailEvents.StarredToggled -> {
                // The star flips from the contact as the repository holds it now; an unknown id
                // changes nothing.
                contactRepository.load().find { it.id == event.contactId }
                    ?.let { toggleContactsFavoriteUseCase.toggle(it) }
            }
            else -> eventHandler.invoke(event, newState)
        }
    }
}
