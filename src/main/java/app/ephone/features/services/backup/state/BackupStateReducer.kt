/*
 * Folds backup events into a BackupState that tracks, for each account and source type, whether a
 * backup is running and any failure. A usual sequence is AttemptSync clearing an old error,
 * BackupStarted setting the syncing flag to true, then BackupSucceeded or BackupFailed setting it
 * to false.
 */
package app.ephone.features.services.backup.state

import app.backup.events.BackupState
import redux.Event
import redux.Reducer
import redux.State

object BackupStateReducer: Reducer<BackupState, BackupEvents> {
    override fun reduce(
        state: BackupState,
        event: BackupEvents
    ): BackupState {
        state as BackupState
        event as BackupEvents
        // State entries are keyed by "<accountId>_<backupType>"
        return when (event) {
            is BackupEvents.BackupStarted -> {
                // For account id 7 and a type named X, this adds the key 7_X with the value true.
                state.copy(
                    currentlySyncing = state.currentlySyncing + Pair("${event.account.accountId}_${event.backupType.name}", true)
                )
            }
            is BackupEvents.ChangeBackupSetting -> {
                // Setting changes leave the state unchanged
                state
            }
            is BackupEvents.AttemptSync -> {
                // Only the entry for this account and type is dropped, so a retry begins with no
                // old failure.
                state.copy(
                    backupErrors = state.backupErrors.filter { (accountAndType, _) ->
                        accountAndType != "${event.account.accountId}_${event.backupType.name}"
                    }
                )
            }
            is BackupEvents.BackupFailed -> {
                // BackupFailed both clears the syncing flag and records the exception under the
                // same key.
                BackupState(
                    currentlySyncing = state.currentlySyncing + Pair("${event.account.accountId}_${event.backupType.name}", false),
                    backupErrors = state.backupErrors + Pair("${event.account.accountId}_${event.backupType.name}", event.backupException))
            }
            is BackupEvents.BackupSucceeded -> {
                // BackupSucceeded keeps all stored errors, because only AttemptSync removes them.
                state.copy(
                    currentlySyncing = state.currentlySyncing + Pair("${event.account.accountId}_${event.backupType.name}", false),
                )
            }
        }
    }

}
