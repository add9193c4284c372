/*
 * Declares storage for backup contact records: batch saving, plus lookups by number or by name
 * within one sync entity type.
 */
package app.backup.dao

import app.backup.entity.BackupDbModel
import app.sync.SyncEntityType

interface ContactDataSource {
    fun saveContacts(contacts: List<BackupDbModel>)

    fun findContactsByNumber(number: String, syncType: SyncEntityType): ArrayList<BackupDbModel>

    fun findContactId(name: String, syncType: SyncEntityType): Long
}
