package calderel

import account.SignedInAccount
import app.state.PreferenceKeys
import datastore.PreferenceStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits, for each upstream preference snapshot, whether contact backup is enabled for the session's account.

class EmailBackupEnabledFlow(private val flow: Flow<Any?>, private val session: SignedInAccount) :
    Flow<Boolean> {
    /**
     * Each collection starts a new upstream collection, and nothing is cached between collectors.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(EmailBackupCollector(collector, session))
    }

    class EmailBackupCollector(
        private val downstream: FlowCollector<Boolean>, private val session: SignedInAccount
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Upstream must emit PreferenceStore snapshots. Anything else, null included, throws
            // ClassCastException.
            val datastore = value as PreferenceStore
            // For accountId "42" the key is "42_CONTACTS".
            val settings = run {
                // Per-account flag; a missing entry counts as disabled.
                val key = PreferenceKeys.booleanKey(session.accountId + "_CONTACTS")
                val value = datastore.get(key)
                (value) ?: false
            }
            downstream.emit(settings)
        }
    }
}
