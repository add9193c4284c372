/*
 * Immutable snapshot of a call's matched contact: id, optional name and image, and phone number.
 */
package app.calllog.model

data class CallLogContact(
    val contactId: String,
    val contactName: String?,
    val phoneNumber: String,
    val contactImageURI: String?,
)
