/*
 * Passes on, unchanged, only the ScheduleMessageRequested events of an untyped upstream flow and
 * drops every other value.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ScheduleMessageRequestFlow(private val upstream: Flow<Any>) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(Collector(collector))
    }

    private class Collector<T>(private val downstream: FlowCollector<Any>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // With no else branch, other values are skipped without error and collection goes on.
            when (value) {
                is SmsMessageEvents.AttachmentEvents.ScheduleMessageRequested -> {
                    downstream.emit(value)
                }
            }
        }
    }
}
