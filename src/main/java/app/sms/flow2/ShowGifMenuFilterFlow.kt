package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only ShowGifMenu events, unchanged and in order. Every other value, including null, is
 * dropped without error.
 */
class ShowGifMenuFilterFlow(
    val upstream: Flow<Any?>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ShowGifMenuCollector(collector))
    }

    class ShowGifMenuCollector(
        val downstream: FlowCollector<Any?>
    ) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            if (value is SmsMessageEvents.AttachmentEvents.ShowGifMenu) {
                downstream.emit(value)
            }
        }
    }
}
