/*
 * Holds the URL string for a contact's profile image.
 */
package app.home2

data class ContactProfileImageViewModel(
    val url : String,
)
