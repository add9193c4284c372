/*
 * Filters an untyped event flow down to Confirmed delete events. Each collect call wraps the given
 * collector in a new DeleteConfirmedCollector, so the filter holds no state between collections.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteConfirmedFilter(
    private val upstream: Flow<Any?>
) : Flow<SmsEvents.CategoryEvents.DeleteEvents.Confirmed> {
    override suspend fun collect(collector: FlowCollector<SmsEvents.CategoryEvents.DeleteEvents.Confirmed>) =
        upstream.collect(DeleteConfirmedCollector(collector))

    private class DeleteConfirmedCollector<T>(
        private val upstream: FlowCollector<T>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Values of any other type, including null, never reach the collector.
            if (value is SmsEvents.CategoryEvents.DeleteEvents.Confirmed) {
                upstream.emit(value as T)
            }
        }
    }
}
