/*
 * Each collection of this flow starts a fresh collection of the upstream flow, whose values are
 * checked one by one as they are emitted.
 */
package app.localization.flow

import app.ephone.libs.localization.state.LocalizationEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only LanguageChangeFailed events from the upstream flow.
class LanguageChangeFailedFilter(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(LanguageChangeFailedCollector(collector))
    }

    private class LanguageChangeFailedCollector(
        private val collector: FlowCollector<Any?>,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // The type test also drops null; matching values go downstream unchanged and in order.
            if (value is LocalizationEvents.LanguageChangeFailed) collector.emit(value)
        }
    }
}
