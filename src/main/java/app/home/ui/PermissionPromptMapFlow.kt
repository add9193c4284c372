/*
 * Implements Flow directly: collecting it collects upstream through the nested collector, which
 * forwards each Preferences snapshot's value for key, or null when the key is absent. Nothing is
 * buffered or deduplicated, so an unchanged value is emitted again on every upstream emission.
 */
package app.home.ui

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a flow of preferences to the value stored under the given key.
 */
class PermissionPromptMapFlow(
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<Long>
) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        upstream.collect(
            PermissionPromptCollector(
                collector = collector,
                key = key
            )
        )
    }

    class PermissionPromptCollector(
        private val collector: FlowCollector<Long?>,
        private val key: Preferences.Key<Long>
    ) : FlowCollector<Preferences> {
        /**
         * Runs in the collecting coroutine, so a slow downstream suspends upstream collection.
         */
        override suspend fun emit(value: Preferences) {
            val prefs = value
            collector.emit(value = prefs[key])
        }
    }
}
