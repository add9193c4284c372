/*
 * Narrows an untyped upstream flow to ShareLocation attachment events, forwarding each match
 * unchanged and in upstream order. Each call to collect collects the upstream once through a new
 * filtering collector.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShareLocationFlow(
    private val upstream: Flow<Any>
) : Flow<SmsMessageEvents.AttachmentEvents.ShareLocation> {
    override suspend fun collect(collector: FlowCollector<SmsMessageEvents.AttachmentEvents.ShareLocation>) {
        upstream.collect(ShareLocationCollector(collector))
    }

    private class ShareLocationCollector(
        private val collector: FlowCollector<SmsMessageEvents.AttachmentEvents.ShareLocation>
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Non-matching values are dropped silently instead of cast, so mixed upstream content
            // passes through without error.
            when (value) {
                is SmsMessageEvents.AttachmentEvents.ShareLocation -> {
                    collector.emit(value)
                }
            }
        }
    }
}
