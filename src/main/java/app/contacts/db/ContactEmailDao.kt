package app.contacts.db

import app.contact.db.ContactEmailDBModel
import app.sync.SyncRepository

/**
 * Room access to ContactEmailDBModel rows; ContactEmailDaoImpl is the generated side.
 */
interface ContactEmailDao : SyncRepository<ContactEmailDBModel> {
    fun softDeleteByContactId(contactId: String)

    fun insertAll(list: List<ContactEmailDBModel>)
}
