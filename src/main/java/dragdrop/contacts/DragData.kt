/*
 * Sealed payload type for drags; a contact is currently its only variant.
 */
package dragdrop.contacts

sealed class DragData {
    data class Contactable(
        val phoneNumber: String,
        val contactId: String?,
        val name: String?,
        val profileURL: String? = null
    ) : DragData()
}
