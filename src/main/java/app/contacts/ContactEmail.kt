/*
 * Pairs an email string with its label type and primary flag.
 */
package app.contacts

data class ContactEmail(
    val type: EmailType,
    val value: String,
    val isPrimary: Boolean
)
