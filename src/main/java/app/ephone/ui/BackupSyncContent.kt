/*
 * Shows the backup sync status only while backup is enabled. Its action always requests a backup
 * of contacts, and no other source type.
 */
package app.ephone.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ephone.features.services.backup.state.BackupStore
import sync.BackupSyncStatus
import app.permissions.SourceType

@Composable
internal fun BackupSyncContent(
    backupState: State<BackupStore.SyncState>,
    onBackupRequested: (SourceType) -> Unit,
    backupEnabled: State<Boolean>
) {
    if (backupEnabled.value) {
        // When backup is disabled, nothing is rendered here, not even a placeholder.
        BackupSyncStatus(
            backupState.value,
            { onBackupRequested(SourceType.CONTACTS) },
        )
    }
}
