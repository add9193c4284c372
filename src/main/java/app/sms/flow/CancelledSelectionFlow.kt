/*
 * Passes through only the cancelled-selection-mode thread events from an untyped source stream,
 * unchanged, and drops every other value, nulls included.
 */
package app.sms.flow

import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CancelledSelectionFlow(private val source: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            if (value is SmsEvents.ThreadEvents.SelectionEvents.CancelledSelectionMode) {
                collector.emit(value)
            }
        }
    }
}
