package app.contacts.db

import app.contact.db.ContactDBModel
import app.sync.SyncRepository

/**
 * Room access to ContactDBModel rows; ContactDao_Impl is the generated side.
 */
interface ContactDao : SyncRepository<ContactDBModel> {
    fun softDeleteByIds(ids: List<String>)

    fun findById(id: String): ContactDBModel?

    fun upsert(contact: ContactDBModel)

    fun updateStarred(id: String, isStarred: Boolean)
}
