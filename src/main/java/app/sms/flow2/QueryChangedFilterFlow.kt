/*
 * Filters an upstream flow of arbitrary events down to search query changes: collecting wraps the
 * downstream collector, and each upstream value is passed on only if it is a QueryChanged event.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QueryChangedFilterFlow(
    private val upstream:Flow<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(QueryChangedCollector(collector))
    }

   class QueryChangedCollector(
       private val downstream: FlowCollector<Any>
   ): FlowCollector<Any> {
       override suspend fun emit(value: Any){
           if(value is SmsMessageEvents.SearchEvents.QueryChanged ){
               downstream.emit(value)
           }
       }

   }
}
