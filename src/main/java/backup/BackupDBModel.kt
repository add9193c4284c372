package backup

import app.sync.SyncEntityType

/**
 * Equality covers all four fields, so rows differing only in syncedAt are unequal.
 */
data class BackupDBModel(
  val accountId: String,
  val itemId: String,
  val type: SyncEntityType,
  val syncedAt: Long,
)
