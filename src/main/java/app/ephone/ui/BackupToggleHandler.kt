/*
 * Calls the backup store's observeBackupEnabled for the signed-in account and one source type,
 * inside a coroutine launched on the given scope.
 */
package app.ephone.ui

import app.ephone.features.services.backup.state.BackupStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import optional.Empty
import optional.Loaded
import optional.Optional
import account.SignedInAccount
import app.permissions.SourceType

class BackupToggleHandler(
    private val accountState: Optional<SignedInAccount>,
    private val scope: CoroutineScope,
    private val backupStore: BackupStore
) {
    operator fun invoke(type: SourceType) {
        // When the account is Empty it returns at once, so nothing is launched before sign-in.
        when(accountState) {
            is Empty -> return
            is Loaded -> {
                val account = accountState.value
                scope.launch {
                    backupStore.observeBackupEnabled(account, type)
                }
            }
        }
    }
}
