/*
 * Holds one email address with its type label and a primary flag.
 */
package contact

data class ContactEmailViewModel(
    val type: String,
    val email: String,
    val isPrimary: Boolean
)
