/*
 * Holds a contact's stored wallet account, identified by contact, config and wallet phone number
 * rather than by a stored id.
 */
package app.contact.db

import app.sync.SyncableModel

data class ContactWalletAccountDBModel(
    override val platformId: Long?,
    val contactId: String,
    val walletPhoneNumber: String,
    val configId: String,
    val lastSentOn: Long,
    val isPrimary: Boolean,
    val deviceId: String,
    val isDeleted: Boolean,
    val createdAt: Long,
    override val updatedAt: Long,
) : SyncableModel {
    /**
     * Dirty only when the row is flagged deleted.
     */
    override val isDirty: Boolean get() {
        return isDeleted
    }

    /**
     * Derived on each read, not stored: contactId "c1", configId "k" and walletPhoneNumber "555"
     * give "c1_k_555".
     */
    override val id: String
        get() = "${contactId}_${configId}_$walletPhoneNumber"
}
