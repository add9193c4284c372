package contactpage

import app.ephone.contacts.core.store.list.ContactPageEvents
import app.ephone.contacts.core.store.list.ContactPageReducer
import redux.Store

/**
 * Store of the contact list page. Always starts with nothing selected; the contacts screen adds the
 * effect that deletes the selection once it is confirmed (ContactPageEffects).
 */
class ContactPageStore : Store<ContactPageState, ContactPageEvents>(
    ContactPageState(),
    ContactPageReducer,
)
