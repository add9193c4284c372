/*
 * Sends one ChangeBackupSetting event to the backup store with the account, source type and
 * enabled flag fixed at construction; each invoke dispatches that same event again.
 */
package app.ephone.ui

import app.ephone.features.services.backup.state.BackupEvents
import app.ephone.features.services.backup.state.BackupStore
import account.SignedInAccount
import app.permissions.SourceType

class ChangeBackupSettingJob(
    private val backupStore: BackupStore,
    private val account: SignedInAccount,
    private val backupType: SourceType,
    private val enabled: Boolean,
){
    operator fun invoke(){
        backupStore.dispatch(BackupEvents.ChangeBackupSetting(account, backupType, enabled))
    }
}
