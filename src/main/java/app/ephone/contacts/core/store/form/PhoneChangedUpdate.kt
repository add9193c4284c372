/*
 * Sets a phone entry's number from a PhoneEvents.Changed event and keeps its type; any other event
 * subtype fails the cast.
 */
package app.ephone.contacts.core.store.form

import app.contact.state.ContactPhoneState

class PhoneChangedUpdate(val phoneEvents: ContactFormEvents.PhoneEvents) : (ContactPhoneState) -> ContactPhoneState {

    override fun invoke(p1: ContactPhoneState): ContactPhoneState =
        p1.copy(number = (phoneEvents as ContactFormEvents.PhoneEvents.Changed).phone)
}
