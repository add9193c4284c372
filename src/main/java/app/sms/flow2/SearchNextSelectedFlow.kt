/*
 * Turns each value from the upstream search-result flow into one fixed analytics log command and
 * passes it to the downstream collector as it arrives. Each collect call runs one upstream
 * collection through a private collector, so nothing happens until collect is called.
 */
package app.sms.flow2

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchNextSelectedFlow(private val upstream: SearchResultNextSelectedFlow) : Flow<LogEventCommand?> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand?>) {
        upstream.collect(SearchNextSelectedCollector(collector))
    }

    private class SearchNextSelectedCollector(private val collector: FlowCollector<LogEventCommand?>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The cast only checks the type: a null or any other value throws here and stops the
            // collection, and the value is not used afterwards.
            value as SmsMessageEvents.SearchEvents.SearchResultNextSelected
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "SearchResultNextSelected",
                        "/SmsMessageEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "search"),
                        listOf()
                    ),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
