package contactstate

import app.ephone.core.valueObjects.Id

/**
 * A contact offered by the relationship picker of the contact form: the same id and name that a
 * chosen ContactRelationshipState keeps.
 */
data class ContactSummary(
    val contactId: Id,
    val contactName: String,
)
