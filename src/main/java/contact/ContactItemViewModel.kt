/*
 * A typed value with a primary flag, used for phone entries in the contact models.
 */
package contact

data class ContactItemViewModel(
    val type: String,
    val value: String,
    val isPrimary: Boolean
)
