/*
 * Gathers a contact's identity and channels as an Entity, and derives from them a display name, a
 * primary phone and a text summary.
 */
package app.contacts

import app.redux.flow.Entity

/**
 * Representation of a Contact.
 *
 * Laws:
 * - L2 (Data Richness): A contact may possess arbitrary (0-N) collections
 *   of phone numbers, emails, and addresses.
 * - L4 (Representation): [toSummary] provides a human-readable overview of
 *   the contact's key channels.
 */
data class Contact(
    override val id: String,
    val lookupUri: String,
    val platformId: Long?,
    val isStarred: Boolean,
    val name: ContactName,
    val phoneticName: Any? = null,
    val nickName: String? = null,
    val groups: List<Any> = emptyList(),
    val workInfo: Any? = null,
    val phones: List<ContactPhoneNumber>,
    val emails: List<ContactEmail>,
    val addresses: List<ContactAddress>,
    val notes: List<Any> = emptyList(),
    val importantDates: List<Any> = emptyList(),
    val relationships: List<Any> = emptyList(),
    val messengerAccounts: List<MessengerAccount>,
    val websites: List<Any> = emptyList(),
    val serviceAccounts: List<BankAccountInfo>,
    val profileImage: ContactProfileImage?,
    val ringtone: Any? = null,
    val vibrationPattern: Any? = null,
    val socialMediaLinks: List<Any> = emptyList(),
) : Entity {

    /**
     * Phones, emails, addresses and messenger accounts count as contact points; service accounts
     * and the other lists do not.
     */
    fun hasContactPoints(): Boolean {
        return phones.isNotEmpty() || emails.isNotEmpty() ||
                addresses.isNotEmpty() || messengerAccounts.isNotEmpty()
    }

    /**
     * Falls back in order through the cleaned name, the primary phone and the first phone, then an
     * empty string, so the result is never null.
     */
    fun displayName(): String {
        return name.cleanField()
            ?: primaryPhone()?.value
            ?: phones.firstOrNull()?.value
            ?: ""
    }

    /**
     * Returns the first phone flagged primary, or null if none is.
     */
    fun primaryPhone() = phones.find { it.primary }

    /**
     * Each join separator carries the template's twelve-space indent, so every line loses the same
     * margin under trimIndent.
     */
    fun toSummary() =
        """
            [Name] ${name.cleanFieldOrEmpty()}
            ${phones.joinToString("\n            ") { "[${it.type.displayLabel} Phone] ${it.value}" }}
            ${emails.joinToString(separator = "\n            ") { "[${it.type.getLabel()} Email] ${it.value}" }}
        """.trimIndent()
}
