/*
 * Stored link between a contact and a bank account, synced through SyncableModel without a stored
 * id; its identity comes from contact, bank config and account number.
 */
package app.contact.db

import app.sync.SyncableModel

data class ContactBankAccountDBModel(
    override val platformId: Long?,
    val contactId: String,
    val bankAccountNumber: String,
    val bankAccountName: String?,
    val configId: String,
    val lastSentOn: Long,
    val isPrimary: Boolean,
    val deviceId: String,
    val isDeleted: Boolean,
    val createdAt: Long,
    override val updatedAt: Long,
) : SyncableModel {

    /**
     * For example, contactId c1, configId b2 and account 123 give c1_b2_123, so changing any of
     * the three changes the sync id.
     */
    override val id get() = contactId + "_" + configId + "_" + bankAccountNumber

    override val isDirty get() = isDeleted
}
