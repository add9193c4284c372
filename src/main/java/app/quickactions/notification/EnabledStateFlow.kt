/*
 * Turns a stream of preference snapshots into a boolean stream that reads the
 * "quick_setting_enabled" flag and treats a missing flag as false.
 */
package app.quickactions.notification

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.state.PreferenceKeys

class EnabledStateFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { prefs ->
            collector.emit(prefs[PreferenceKeys.booleanKey("quick_setting_enabled")] ?: false)
        }
    }
}
