/*
 * Passes only ShowStickersMenu attachment events on to the wrapped collector and drops every other
 * value without error.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.FlowCollector

class ShowStickersCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value !is SmsMessageEvents.AttachmentEvents.ShowStickersMenu) return
        collector.emit(value)
    }
}
