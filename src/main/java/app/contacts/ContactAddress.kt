/*
 * Pairs an address with its label type and a primary flag.
 */
package app.contacts

data class ContactAddress(
    val address: Address,
    val type: AddressType,
    val isPrimary: Boolean
)
