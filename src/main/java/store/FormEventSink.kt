package store

import app.contact.state.ContactFormState
import app.ephone.contacts.core.store.form.ContactFormEvents
import app.ephone.contacts.core.store.form.ContactFormReducer
import app.ephone.contacts.core.store.form.SubmitContactFormEffect
import redux.Store

/**
 * Store of the contact add/edit form. The form's handlers send their events here; the reducer
 * updates the state and the submit effect saves the contact.
 */
class FormEventSink(saveContactUseCase: SubmitContactFormEffect) :
    Store<ContactFormState, ContactFormEvents>(
        initialState = ContactFormState(),
        reducer = ContactFormReducer,
        middleware = saveContactUseCase
    ) {

    fun send(event: ContactFormEvents) = dispatch(event)

    fun onEvent(event: ContactFormEvents) = dispatch(event)

    operator fun invoke(event: ContactFormEvents) = dispatch(event)
}
