package app.localization.flow

import app.ephone.libs.localization.state.LocalizationEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only LanguageChangeRequested events from the upstream flow.
class LanguageChangeRequestFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(LanguageChangeRequestCollector(collector))
    }

    private class LanguageChangeRequestCollector(
        private val collector: FlowCollector<Any?>,
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            if (value is LocalizationEvents.LanguageChangeRequested) collector.emit(value)
        }
    }
}
