/*
 * Turns each preference snapshot from the upstream flow into one Boolean saying whether backup is
 * enabled for the given account, by wrapping the downstream collector at collect time.
 */
package calderel

import account.SignedInAccount
import app.state.PreferenceKeys
import datastore.PreferenceStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BackupEnabledFlow(

    private val upstream: Flow<PreferenceStore>,
    private val account: SignedInAccount,


    ) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BackupEnabledCollector(collector, account = account))
    }

    class BackupEnabledCollector(
        private val collector: FlowCollector<Boolean>,
        private val account: SignedInAccount
    ) : FlowCollector<PreferenceStore> {
        override suspend fun emit(value: PreferenceStore) {
            // The key is the account id plus "_CONTACTS", so account id "42" reads "42_CONTACTS".
            // A snapshot without that key emits false.
            collector.emit(
                value[PreferenceKeys.booleanKey("${account.accountId}_CONTACTS")]
                    ?: false)
        }
    }
}
