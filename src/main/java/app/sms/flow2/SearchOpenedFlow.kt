/*
 * Passes on only the upstream values that are SearchOpened search events, unchanged and in their
 * original order; all other values are dropped.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchOpenedFlow(
    private val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect{
            if(it is SmsMessageEvents.SearchEvents.SearchOpened){
                collector.emit(it)
            }
        }
    }
}
