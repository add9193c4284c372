/*
 * Filtering stage that forwards only UnloadThread events to the wrapped collector, silently
 * dropping every other value and keeping upstream order.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.FlowCollector

class UnloadThreadCollector(
    private val downstream: FlowCollector<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        if (value is SmsMessageEvents.UnloadThread) {
            downstream.emit(value)
        }
    }
}
