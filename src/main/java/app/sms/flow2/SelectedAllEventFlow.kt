/*
 * Passes on only the select-all selection events from the upstream flow, as the same objects. Each
 * collect call starts a fresh collection of upstream.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedAllEventFlow(
    private val upstream: Flow<Any>,
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // Anything else is skipped silently.
                if (value is SmsMessageEvents.SelectionEvents.SelectedAll)
                    collector.emit(value)
            }
        })
    }
}
