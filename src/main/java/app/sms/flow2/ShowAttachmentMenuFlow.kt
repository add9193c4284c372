/*
 * Narrows an untyped upstream flow to ShowAttachmentMenu events: every collect call starts its own
 * upstream collection through a ShowAttachmentMenuCollector, which discards values that do not
 * match.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowAttachmentMenuFlow(
    private val upstream: Flow<Any>
) : Flow<SmsMessageEvents.AttachmentEvents.ShowAttachmentMenu>{
    override suspend fun collect(collector: FlowCollector<SmsMessageEvents.AttachmentEvents.ShowAttachmentMenu>) {
        upstream.collect(ShowAttachmentMenuCollector(collector))
    }
}
