package app.contact.state

import app.contacts.PhoneLabel

/**
 * One phone row of the contact form: its label and the number as typed.
 */
data class ContactPhoneState(
    val type: PhoneLabel,
    val number: String = "",
)
