/*
 * Holds one address: its type label, name text and a primary flag.
 */
package contact

data class ContactAddressViewModel(
    val type: String,
    val name: String,
    val isPrimary: Boolean
)
