/*
 * Stored contact address that syncs through SyncableModel. Because isDirty simply mirrors
 * isDeleted, the address reports itself dirty only when it is marked deleted.
 */
package app.contact.db

import app.sync.SyncableModel

data class ContactAddressDBModel(
    override val id: String,
    override val platformId: Long?,
    val contactId: String,
    val neighbourhood: String?,
    val street: String?,
    val city: String?,
    val state: String?,
    val country: String?,
    val latitude: Long?,
    val longitude: Long?,
    val type: String,
    val isPrimary: Boolean,
    val isSuperPrimary: Boolean,
    val isDeleted: Boolean,
    val deviceId: String,
    val createdAt: Long,
    override val updatedAt: Long
) : SyncableModel {

    override val isDirty
        get() = isDeleted
}
