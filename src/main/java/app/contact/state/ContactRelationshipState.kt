/*
 * One relationship entry: its label, the related contact's name and an optional id.
 */
package app.contact.state

import app.contacts.ContactLabel
import app.ephone.core.valueObjects.Id

data class ContactRelationshipState(
    val type: ContactLabel,
    val contactName: String,
    val contactId: Id?,
)
