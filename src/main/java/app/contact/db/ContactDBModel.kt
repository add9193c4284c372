/*
 * Stored contact record that syncs through SyncableModel; isDirty mirrors isDeleted, so only
 * deleted contacts count as dirty.
 */
package app.contact.db

import app.sync.SyncableModel

data class ContactDBModel(
    override val id: String,
    override val platformId: Long?,
    val name: String,
    val photoURI: String?,
    val isStarred: Boolean,
    val isDeleted: Boolean,
    val deviceId: String,
    val lookup: String,
    val lookupUri: String?,
    val createdAt: Long,
    override val updatedAt: Long
) : SyncableModel {
    override val isDirty
        get() = isDeleted
}
