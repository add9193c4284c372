/*
 * Forwards only values that are SmsMessageEvents.AttachmentEvents.ShareContactRequested to the
 * wrapped collector and drops all other values without emitting.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceCollector<T>(val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is SmsMessageEvents.AttachmentEvents.ShareContactRequested) {
            collector.emit(value)
        }
    }
}
