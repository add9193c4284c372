package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.FlowCollector

class HideAttachmentMenuCollector<T>(
    private val downstream: FlowCollector<SmsMessageEvents.AttachmentEvents.HideAttachmentMenu>
): FlowCollector<T>{
    override suspend fun emit(value: T) {
        // Only HideAttachmentMenu passes; other values are ignored rather than rejected with an
        // error.
        if(value is SmsMessageEvents.AttachmentEvents.HideAttachmentMenu){
            downstream.emit(value)
        }
    }
}
