package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.contacts.Contact
import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import app.ephone.call.core.state.callBlocking.CallBlockingStore

/**
 * The contact page's block button: asks to block the contact's number (the primary one, else the
 * first), or to unblock it when it is blocked already, as the non-contact page does for its number.
 * A missing contact or one without phones asks nothing.
 */
fun CallBlockingStore.toggle(contact: Contact?) {
    val number = contact?.let { (it.primaryPhone() ?: it.phones.firstOrNull())?.value } ?: return
    dispatch(
        if (!currentState.blockedNumbers.contains(number)) CallBlockingEvent.ShowBlockNumberConfirmation(number)
        else CallBlockingEvent.ShowUnblockNumberConfirmation(number)
    )
}
