/*
 * Narrows an untyped upstream flow to ThreadListEditorEvents.Opened values. Each match goes to the
 * downstream collector unchanged and in order, and every other value is discarded.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenedFilter(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(collector = OpenedFilterCollector(collector))
    }

    // Filter class
    private class OpenedFilterCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Null and any other event type fall through without emitting.
            if (value is SmsEvents.CategoryEvents.ThreadListEditorEvents.Opened) {
                downstream.emit(value)
            }
        }
    }
}
