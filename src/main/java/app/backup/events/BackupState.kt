/*
 * Immutable state with per-key syncing flags and backup errors, keyed as accountId_sourceName by
 * BackupSyncStateFlow.
 */
package app.backup.events

import app.ephone.features.services.backup.domain.models.BackupException
import redux.State

data class BackupState(
    val currentlySyncing: Map<String, Boolean> = emptyMap(),
    val backupErrors: Map<String, BackupException> = emptyMap()
) : State
