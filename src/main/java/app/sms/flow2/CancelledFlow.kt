/*
 * Narrows an untyped event flow to cancelled delete events: collecting it collects the upstream
 * through CancelledCollector, which forwards matching values unchanged and in order.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CancelledFlow(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(CancelledCollector(collector))
    }

    class CancelledCollector(private val collector: FlowCollector<Any>) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Other values are dropped silently, so nothing is emitted downstream for them.
            if (value is SmsMessageEvents.DeleteEvents.Cancelled) {
                collector.emit(value)
            }
        }
    }
}
