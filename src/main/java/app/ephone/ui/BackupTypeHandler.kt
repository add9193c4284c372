/*
 * Turns a backup toggle's (enabled, type) callback into a ChangeBackupSetting event for
 * BackupStore, dispatched from a new coroutine on the given scope. While the account Optional is
 * Empty, a call does nothing.
 */
package app.ephone.ui

import account.SignedInAccount as Account
import app.ephone.features.services.backup.state.BackupEvents
import app.ephone.features.services.backup.state.BackupStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import optional.Empty
import optional.Loaded
import optional.Optional
import app.permissions.SourceType

class BackupTypeHandler(private val backupResult: Optional<Account>, private val scope: CoroutineScope, private val backupState: BackupStore) : (Boolean, SourceType) -> Unit {
    /**
     * Each call with a loaded account launches its own coroutine, so repeated calls with the same
     * arguments dispatch the same event again.
     */
    override fun invoke(enabled: Boolean, type: SourceType) {
        // only a loaded account starts the setting change
        when (val result = backupResult) {
            is Empty -> result
            is Loaded -> {
                val account = result.value
                Loaded(scope.launch { backupState.dispatch(BackupEvents.ChangeBackupSetting(account, type, enabled)) })
            }
        }
    }
}
