/*
 * Row linking an account and item to its sync entity type and sync time.
 */
package app.backup.entity

import app.sync.SyncEntityType

data class BackupDbModel(
  val accountId: String,
  val itemId: String,
  val type: SyncEntityType,
  val syncedAt: Long,
)
