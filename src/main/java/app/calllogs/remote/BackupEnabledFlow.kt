/*
 * Collecting this flow collects the source, and each upstream snapshot emits exactly one Boolean,
 * so it is cold and emits as often as the store publishes.
 */
package app.calllogs.remote

import account.SignedInAccount
import app.state.PreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import datastore.PreferenceStore

// Maps each stored preference snapshot to the account's call-log backup flag.
class BackupEnabledFlow(
    private val source: Flow<PreferenceStore>,
    private val account: SignedInAccount,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect {
            // The key joins the account id with _CALL_LOG, so each account has its own flag, and a
            // snapshot without that key reads as false (disabled).
            val backupEnabled = it.get(PreferenceKeys.booleanKey("${account.accountId}_CALL_LOG")) ?: false
            collector.emit(backupEnabled)
        }
    }
}
