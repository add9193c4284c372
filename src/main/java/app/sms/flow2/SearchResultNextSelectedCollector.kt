/*
 * Filters values of any type, passing only SearchResultNextSelected events to the wrapped
 * collector and silently dropping everything else, including null.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.FlowCollector

class SearchResultNextSelectedCollector<T>(
    private val downstream: FlowCollector<SmsMessageEvents.SearchEvents.SearchResultNextSelected>
) : FlowCollector<T>{
    override suspend fun emit(value: T) {
        if(value is SmsMessageEvents.SearchEvents.SearchResultNextSelected){
            downstream.emit(value)
        }
    }
}
