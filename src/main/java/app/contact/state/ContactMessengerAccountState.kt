package app.contact.state

import app.contacts.ExternalProtocol

/**
 * One messenger account row of the contact form: the protocol and the username on it.
 */
data class ContactMessengerAccountState(
    val type: ExternalProtocol,
    val username: String = "",
)
