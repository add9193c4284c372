package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A filter stage. Each collect re-collects the upstream, and matches pass on unchanged.
 */
class CreateThreadFilterFlow(
    private val upstream:Flow<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(CreateThreadCollector(collector))
    }

    class CreateThreadCollector(
        private val downstream: FlowCollector<Any>
    ): FlowCollector<Any> {
        override suspend fun emit(value: Any) {
           // Values that are not CreateThreadThenSend are dropped without error.
           if(value is SmsMessageEvents.CreateThreadThenSend ){
               downstream.emit(value)
           }
        }

    }

}
