/*
 * Defines the events that drive backup state, each naming a signed-in account and a source type so
 * the reducer can key its state on that pair.
 */
package app.ephone.features.services.backup.state

import account.SignedInAccount
import app.ephone.features.services.backup.domain.models.BackupException
import app.permissions.SourceType
import redux.Event

sealed class BackupEvents: Event {
    /**
     * The reducer handles this only by removing any stored error for this account and type.
     */
    data class AttemptSync(
        val account: SignedInAccount,
        val backupType: SourceType,
        ): BackupEvents()

    data class BackupStarted(
        val account: SignedInAccount,
        val backupType: SourceType,
    ): BackupEvents()

    /**
     * The reducer stores this exception under the account and type key.
     */
    data class BackupFailed(
        val account: SignedInAccount,
        val backupType: SourceType,
        val backupException: BackupException
    ): BackupEvents()

    data class BackupSucceeded(
        val account: SignedInAccount,
        val backupType: SourceType,
        ): BackupEvents()

    data class ChangeBackupSetting(
        val account: SignedInAccount,
        val backupType: SourceType,
        val enable: Boolean
    ): BackupEvents()
}
