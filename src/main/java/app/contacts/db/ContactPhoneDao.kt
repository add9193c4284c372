package app.contacts.db

import app.contact.db.ContactPhoneDBModel
import app.contact.db.ContactPhoneWithContactDBModel
import app.sync.SyncRepository
import kotlinx.coroutines.flow.Flow

/**
 * Room access to ContactPhoneDBModel rows, alone or paired with their contact;
 * ContactPhoneDaoImpl is the generated side.
 */
interface ContactPhoneDao : SyncRepository<ContactPhoneDBModel> {
    fun insertAll(addresses: List<ContactPhoneDBModel>)

    fun markDeletedByContactId(contactId: String)

    fun observeActivePhones(): Flow<List<ContactPhoneWithContactDBModel>>

    fun getPhoneContactsBySanitizedNumbers(sanitizedPhones: ArrayList<String>): ArrayList<ContactPhoneWithContactDBModel>

    fun observeActivePhoneContacts(): Flow<List<ContactPhoneWithContactDBModel>>

    fun getActivePhoneContacts(): ArrayList<ContactPhoneWithContactDBModel>
}
