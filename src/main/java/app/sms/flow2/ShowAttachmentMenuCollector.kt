/*
 * Filters values of any type, passing only ShowAttachmentMenu events on unchanged to the wrapped
 * collector; other values and null are dropped without error.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.FlowCollector

class ShowAttachmentMenuCollector<T>(
    private val downstream: FlowCollector<SmsMessageEvents.AttachmentEvents.ShowAttachmentMenu>
) : FlowCollector<T>{
    override suspend fun emit(value: T) {
        if(value is SmsMessageEvents.AttachmentEvents.ShowAttachmentMenu){
            downstream.emit(value)
        }
    }
}
