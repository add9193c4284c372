/*
 * Passes on only SelectionEvents.Deselected values from an untyped upstream flow, unchanged, and
 * silently drops every other value, null included. The Collector makes this check on each
 * emission, while collect drives the upstream.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeselectedFlow(
    val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(
        collector: FlowCollector<Any?>
    ) {
        upstream.collect(Collector(collector))
    }

    class Collector<T>(
        val downstream: FlowCollector<Any?>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            if (value is SmsMessageEvents.SelectionEvents.Deselected) {
                downstream.emit(value)
            }
        }
    }
}
