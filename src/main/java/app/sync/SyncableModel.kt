/*
 * Local record fields for sync: a string id, an optional platform id, an update time and a dirty
 * flag.
 */
package app.sync

interface SyncableModel {
    val id: String
    val platformId: Long?
    val updatedAt: Long

    val isDirty: Boolean
}
