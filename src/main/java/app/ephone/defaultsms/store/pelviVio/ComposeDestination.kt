/*
 * Two kinds of chosen destination: a bare phone number, or a contact paired with one of its
 * numbers.
 */
package app.ephone.defaultsms.store.pelviVio

import app.contacts.Contact

sealed interface ComposeDestination {
    data class PhoneDestination(val phoneNumber: String): ComposeDestination

    data class ContactDestination(val contact: Contact, val phoneNumber: String): ComposeDestination

}
