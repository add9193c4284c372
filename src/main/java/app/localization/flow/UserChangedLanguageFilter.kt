/*
 * Collecting this flow starts a new collection of the upstream each time. Every upstream value is
 * type-checked as it is emitted, with no buffering.
 */
package app.localization.flow

import app.ephone.libs.localization.state.LocalizationEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only UserChangedLanguage events from the upstream flow.
class UserChangedLanguageFilter(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(UserChangedLanguageCollector(collector))
    }

    private class UserChangedLanguageCollector(
        private val collector: FlowCollector<Any?>,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Null and any other event type are dropped; matching values pass unchanged.
            if (value is LocalizationEvents.UserChangedLanguage) collector.emit(value)
        }
    }
}
