/*
 * Maps each upstream preferences snapshot to the value stored under wallet_locked, emitting null
 * when that key is absent. Each collect collects the upstream anew through a fresh wrapping
 * collector, so emissions follow the upstream one to one and in order.
 */
package app.wallet.setting

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LockEnabledFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean?> {

    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(LockEnabledCollector(collector))
    }

    private class LockEnabledCollector(
        private val downstream: FlowCollector<Boolean?>
    ) : FlowCollector<Preferences> {

        override suspend fun emit(value: Preferences) {
            val lockEnabled = value[booleanPreferencesKey("wallet_locked")]
            downstream.emit(lockEnabled)
        }
    }
}
