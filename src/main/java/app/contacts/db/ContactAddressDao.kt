package app.contacts.db

import app.contact.db.ContactAddressDBModel
import app.sync.SyncRepository

/**
 * Room access to ContactAddressDBModel rows; ContactAddressDaoImpl is the generated side.
 */
interface ContactAddressDao : SyncRepository<ContactAddressDBModel> {
    fun insertAll(addresses: List<ContactAddressDBModel>)

    fun markDeletedByContactId(contactId: String)
}
