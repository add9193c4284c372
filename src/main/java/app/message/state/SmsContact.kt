/*
 * Thread participant whose displayName falls back to address when name is null.
 */
package app.message.state

data class SmsContact(
    val contactId: String?,
    val name: String?,
    val profileImageUrl: String?,
    val address: String
) {
    val displayName: String
        get() = name ?: address
}
