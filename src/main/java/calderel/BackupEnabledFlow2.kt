/*
 * Turns a stream of stored preferences into a stream of booleans saying whether contacts backup is
 * on for one signed-in account. Collecting the outer flow collects the source through the nested
 * collector, which maps each preferences snapshot to exactly one boolean.
 */
package calderel

import account.SignedInAccount
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BackupEnabledFlow2(
    private val source: Flow<Preferences>,
    private val account: SignedInAccount
): Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collection starts a new collection of the source, so every collector sees the
        // latest stored value.
        source.collect(BackupEnabledCollector<Preferences>(collector, account))
    }
    class BackupEnabledCollector<T: Preferences>(
        private val collector: FlowCollector<Boolean>,
        private val account: SignedInAccount
    ): FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Per-account contacts backup flag, off when not stored
            val key = booleanPreferencesKey(account.accountId + "_CONTACTS")
            // For example, account id "a1" reads key "a1_CONTACTS".
            val enabled = value.get(key) ?: false
            collector.emit(enabled)
        }
    }
}
