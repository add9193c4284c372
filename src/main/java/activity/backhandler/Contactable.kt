/*
 * Holds a phone number with an optional contact name and image URL.
 */
package activity.backhandler

data class Contactable(
    val number: String,
    val contactName: String?,
    val profileImageURL: String?
)
