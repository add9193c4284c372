/*
 * Asks the backup store to start a sync of the given source type for the signed-in account by
 * dispatching one AttemptSync event.
 */
package app.ephone.ui

import app.ephone.features.services.backup.state.BackupEvents
import app.ephone.features.services.backup.state.BackupStore
import account.SignedInAccount
import app.permissions.SourceType

internal suspend fun BackupAttemptSyncCoroutine(
    backupState: BackupStore,
    account: SignedInAccount,
    backupType: SourceType
) {
    backupState.dispatch(
        BackupEvents.AttemptSync(
            account,
            backupType
        )
    )
}
