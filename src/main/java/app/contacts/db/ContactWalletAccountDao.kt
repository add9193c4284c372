package app.contacts.db

import app.contact.db.ContactWalletAccountDBModel
import app.sync.SyncRepository

/**
 * Room access to ContactWalletAccountDBModel rows; ContactWalletAccountDaoImpl is the generated side.
 */
interface ContactWalletAccountDao : SyncRepository<ContactWalletAccountDBModel> {
    fun markDeleted(value: String)
}
