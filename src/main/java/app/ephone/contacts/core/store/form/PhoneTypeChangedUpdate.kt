/*
 * Sets a phone entry's type from a PhoneEvents.TypeChanged event and keeps all other fields; any
 * other event subtype fails the cast.
 */
package app.ephone.contacts.core.store.form

import app.contact.state.ContactPhoneState

class PhoneTypeChangedUpdate(val phoneEvents: ContactFormEvents.PhoneEvents) :
    (ContactPhoneState) -> ContactPhoneState {

    override fun invoke(p1: ContactPhoneState): ContactPhoneState =
        p1.copy(type = (phoneEvents as ContactFormEvents.PhoneEvents.TypeChanged).type)
}
