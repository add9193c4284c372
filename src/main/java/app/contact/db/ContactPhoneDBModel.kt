/*
 * Holds one stored contact phone row, keeping both number and sanitizedNumber, and implements
 * SyncableModel for syncing.
 */
package app.contact.db

import app.sync.SyncableModel

data class ContactPhoneDBModel(
    override val id: String,
    override val platformId: Long?,
    val isDeleted: Boolean,
    override val updatedAt: Long,
    val contactId: String,
    val number: String,
    val sanitizedNumber: String,
    val type: String,
    val isPrimary: Boolean,
    val isSuperPrimary: Boolean,
    val deviceId: String,
    val createdAt: Long
) : SyncableModel {
    /**
     * Reports dirty solely from isDeleted; changes to number or type leave it false.
     */
    override val isDirty: Boolean get() {
        return isDeleted
    }
}
