/*
 * Turns each Preferences value from upstream into the Long stored under key, or null if absent, by
 * wrapping the downstream collector in PermissionPromptMapCollector. It behaves like
 * PermissionPromptMapFlow; only the nested collector's name differs.
 */
package app.home.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PermissionPromptMapFlowAlt(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<Long>
) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect(
            PermissionPromptMapCollector(
                collector = collector,
                key = key
            )
        )
    }

    class PermissionPromptMapCollector(
        private val collector: FlowCollector<Long?>,
        private val key: Preferences.Key<Long>
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val prefs = value
            collector.emit(value = prefs[key])
        }
    }
}
