package app.contact.state

import app.contacts.EmailType

/**
 * One email row of the contact form: its type and the address as typed.
 */
data class ContactEmailState(
    val type: EmailType,
    val plainEmail: String = "",
)
