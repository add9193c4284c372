/*
 * Maps each preference snapshot from upstream into one Boolean per snapshot for the given account.
 * It does this by wrapping the downstream collector in BankAccountBackupEnabledCollector each time
 * the flow is collected.
 */
package calderel

import account.SignedInAccount
import app.state.PreferenceKeys
import datastore.PreferenceStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BankAccountBackupEnabledFlow(

    private val upstream: Flow<PreferenceStore>,
    private val account: SignedInAccount,


    ) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BankAccountBackupEnabledCollector(collector, account = account))
    }

    class BankAccountBackupEnabledCollector(
        private val collector: FlowCollector<Boolean>,
        private val account: SignedInAccount
    ) : FlowCollector<PreferenceStore> {
        override suspend fun emit(value: PreferenceStore) {
            // Looks up the same account-id-plus "_CONTACTS" boolean key as BackupEnabledFlow, and
            // emits false when the snapshot lacks it.
            collector.emit(
                value[PreferenceKeys.booleanKey("${account.accountId}_CONTACTS")]
                    ?: false)
        }
    }
}
