/*
 * Exposes an untyped upstream flow as a flow of SearchResultNextSelected events: each collect call
 * collects upstream once, through a SearchResultNextSelectedCollector wrapped around the caller's
 * collector.
 */
package app.sms.flow2

import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchResultNextSelectedFlow(
    private val upstream:Flow<Any>
):Flow<SmsMessageEvents.SearchEvents.SearchResultNextSelected>{
    override suspend fun collect(collector: FlowCollector<SmsMessageEvents.SearchEvents.SearchResultNextSelected>) {
        upstream.collect(SearchResultNextSelectedCollector(collector))
    }
}
