/*
 * Holds one stored contact Im entry with its data, mime type and protocol fields, and exposes it
 * to sync through SyncableModel.
 */
package app.contact.db

import app.sync.SyncableModel

data class ContactImDBModel(
    override val id: String,

    override val platformId: Long?,
    val contactId: String,
    val data: String,
    val type: String,
    val mimeType: String,
    val protocol: Int,
    val protocolName: String,
    val isPrimary: Boolean,
    val isSuperPrimary: Boolean,
    val isDeleted: Boolean,
    val deviceId: String,
    val createdAt: Long,
    override val updatedAt: Long
) : SyncableModel {
    /**
     * Mirrors isDeleted, so an edited but undeleted row reports false.
     */
    override val isDirty: Boolean get() {
        return isDeleted
    }
}
