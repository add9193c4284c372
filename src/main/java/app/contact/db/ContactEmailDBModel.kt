/*
 * Holds one stored contact email row and supplies the id, platformId and updatedAt members that
 * SyncableModel declares.
 */
package app.contact.db

import app.sync.SyncableModel

data class ContactEmailDBModel(
    override val id: String,

    override val platformId: Long?,
    val contactId: String,
    val email: String,
    val type: String,
    val isPrimary: Boolean,
    val isSuperPrimary: Boolean,
    val isDeleted: Boolean,
    val deviceId: String,
    val createdAt: Long,
    override val updatedAt: Long
) : SyncableModel {
    /**
     * True only when isDeleted is set; no other field affects it.
     */
    override val isDirty: Boolean get() {
        return isDeleted
    }
}
