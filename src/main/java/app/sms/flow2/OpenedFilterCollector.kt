/*
 * Narrows an event stream to Opened events and passes each one on unchanged to the wrapped
 * collector.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.FlowCollector

/**
 * This collector forwards only Opened events downstream.
 */
class OpenedFilterCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null and every other type fail this check and are dropped silently.
        if (value is SmsMessageEvents.Opened) {
            collector.emit(value)
        }
    }
}
