package app.contacts.db

import app.contact.db.ContactBankAccountDBModel
import app.contact.db.PartialContactBankAccountDBModel
import app.sync.SyncRepository

/**
 * Room access to ContactBankAccountDBModel rows; BankAccountDao is the generated side.
 */
interface ContactBankAccountDao : SyncRepository<ContactBankAccountDBModel> {
    fun deleteByPlatformId(platformId: String)

    fun updateSyncState(platformId: String, contactId: String, deviceId: String)

    suspend fun replaceAll(replacement: List<PartialContactBankAccountDBModel>)
}
