/*
 * Shows the SMS backup sync status only while showBackup is true; its sync action reports
 * SourceType.SMS to onBackupSelected.
 */
package app.ephone.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ephone.features.services.backup.state.BackupStore
import app.permissions.SourceType
import sync.BackupSyncStatus

@Composable
internal fun SmsBackupSyncContent(
    onBackupSelected: (SourceType) -> Unit,
    showBackup: State<Boolean>,
    backupState: State<BackupStore.SyncState>
) {
    // When false, nothing is emitted, so the status takes no space in the layout.
    if (showBackup.value) {
        BackupSyncStatus(
            syncState = backupState.value,
            onSync = { onBackupSelected(SourceType.SMS) }
        )
    }
}
