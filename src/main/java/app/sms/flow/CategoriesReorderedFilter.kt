/*
 * Passes on only the CategoriesReordered events of an untyped upstream flow. Collecting it
 * collects upstream through CategoriesReorderedCollector, which checks each value's type and emits
 * the matches to the wrapped collector.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoriesReorderedFilter(
    private val upstream: Flow<Any?>,
) : Flow<SmsEvents.CategoryEvents.CategoriesReordered> {
    override suspend fun collect(collector: FlowCollector<SmsEvents.CategoryEvents.CategoriesReordered>) =
        upstream.collect(CategoriesReorderedCollector(collector))

    private class CategoriesReorderedCollector<T>(
        private val upstream: FlowCollector<T>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Other event types and null are dropped.
            if (value is SmsEvents.CategoryEvents.CategoriesReordered) {
                upstream.emit(value as T)
            }
        }
    }
}
