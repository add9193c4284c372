package calderel

import account.Account2
import app.state.PreferenceKeys
import datastore.PreferenceStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one value per upstream preference snapshot: whether contact backup is enabled for this
 * account.
 */
class BackupEnabledFlow(

    private val upstream: Flow<PreferenceStore>,
    private val account: Account2,


    ) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BackupEnabledCollector(collector, account = account))
    }

    class BackupEnabledCollector(
        private val collector: FlowCollector<Boolean>,
        private val account: Account2
    ) : FlowCollector<PreferenceStore> {
        /**
         * The key is "<accountId>_CONTACTS". If it is absent, the account counts as disabled, not
         * as an error.
         */
        override suspend fun emit(value: PreferenceStore) {
            collector.emit(
                value[PreferenceKeys.booleanKey("${account.accountId}_CONTACTS")]
                    ?: false)
        }
    }
}
