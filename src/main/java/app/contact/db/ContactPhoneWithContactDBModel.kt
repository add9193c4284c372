/*
 * Pairs a phone row with its possibly absent contact.
 */
package app.contact.db

data class ContactPhoneWithContactDBModel(
    val phone: ContactPhoneDBModel,
    val contact: ContactDBModel?
) {
    /**
     * Null whenever contact is null.
     */
    fun getDisplayName(): String? {
        return contact?.name
    }
}
