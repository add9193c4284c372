/*
 * Filters an untyped upstream flow down to SearchResultPrevSelected search events. Collecting it
 * collects the upstream once and routes each value through the nested collector's type check.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchResultPrevSelectedFlow(
    val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SearchResultPrevSelectedCollector(collector))
    }

    class SearchResultPrevSelectedCollector(
        val downstream: FlowCollector<Any?>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Any other value, null included, is dropped without ending collection.
            if (value is SmsMessageEvents.SearchEvents.SearchResultPrevSelected) {
                downstream.emit(value)
            }
        }
    }
}
