/*
 * Forwards only Deselected selection events from the source and drops every other value. Each
 * collect call wraps the downstream collector in a filtering collector.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeselectedFilterFlow(
    private val source: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(DeselectedFilterCollector(collector))
    }

    private class DeselectedFilterCollector<T>(
        private val result: FlowCollector<T>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Other values, null included, fail this check and are skipped without error, so
            // downstream sees nothing for them.
            if (value is SmsEvents.ThreadEvents.SelectionEvents.Deselected) {
                result.emit(value)
            }
        }
    }

}
