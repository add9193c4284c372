/*
 * Holds a phone number with an optional name, image URL and contact id.
 */
package app.contact.model

data class BasicContact(
    val number: String,
    val contactName: String?,
    val profileImageURL: String?,
    val contactId: String?
)
