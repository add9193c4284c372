package app.backup.dao

import app.sync.SyncEntityType

interface ContactDataSource {
    fun saveContacts(contacts: ArrayList<Contact>)

    /**
     * Returns a list because one number can match several contacts of a sync type.
     */
    fun findContactsByNumber(number: String, syncType: SyncEntityType): ArrayList<Contact>

    fun findContactId(name: String, syncType: SyncEntityType): Long
}
