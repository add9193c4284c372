/*
 * Turns each upstream BackupState into a SyncState for one account and source type, emitting once
 * per upstream value even when nothing changed.
 */
package app.backup.events

import account.SignedInAccount
import app.ephone.features.services.backup.state.BackupStore
import app.permissions.SourceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BackupSyncStateFlow(
    private val upstream: Flow<BackupState>,
    private val account: SignedInAccount,
    private val sourceType: SourceType,
    private val backupState: BackupStore
) : Flow<BackupStore.SyncState> {
    override suspend fun collect(collector: FlowCollector<BackupStore.SyncState>) {
        // Keys join accountId, an underscore and the sourceType name, so id a1 with source SMS
        // reads a1_SMS; a missing key means not syncing.
        upstream.collect { backupState ->
            val accountToSync = backupState.currentlySyncing[account.accountId + "_" + sourceType.name]
                ?: false

            val hasError = backupState.backupErrors.containsKey(
                "${account.accountId}_${sourceType.name}"
            )

            // this.backupState is the store, not the shadowing lambda parameter; a null last
            // backup time becomes epoch zero.
            collector.emit(
                BackupStore.SyncState(
                    syncing = accountToSync,
                    failed = hasError,
                    lastSync = kotlinx.datetime.Instant.fromEpochMilliseconds(this.backupState.backupService.getLastBackupTime(account, sourceType) ?: 0L)
                )
            )
        }
    }
}
