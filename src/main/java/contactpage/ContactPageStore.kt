package contactpage

import app.ephone.contacts.core.store.list.ContactPageEvents
import app.ephone.contacts.core.store.list.ContactPageReducer
import app.ephone.contacts.core.store.list.DeleteSelectedEffect
import redux.Store

/**
 * Store of the contact list page. Always starts with nothing selected; the effect deletes the
 * selection once it is confirmed.
 */
class ContactPageStore(
    effect: DeleteSelectedEffect,
) : Store<ContactPageState, ContactPageEvents>(
    ContactPageState(),
    ContactPageReducer,
    effect,
)
