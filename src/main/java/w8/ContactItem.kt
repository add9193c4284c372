/*
 * Holds one contact entry: its kind, value and primary flag.
 */
package w8

data class ContactItem(
    val type: String,
    val value: String,
    val isPrimary: Boolean
)
