package app.contact.state

import app.contacts.AddressType
import app.contacts.ContactLocation

/**
 * One address row of the contact form. Every text field starts empty; a new row only carries its type.
 */
data class ContactAddressState(
    val type: AddressType,
    val street: String = "",
    val neighbourhood: String = "",
    val city: String = "",
    val state: String = "",
    val country: String = "",
    val location: ContactLocation? = null,
)
