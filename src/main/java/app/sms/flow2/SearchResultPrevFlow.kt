/*
 * Turns search-result-previous selections from the upstream flow into analytics log commands.
 * Collecting subscribes the upstream with SearchResultPrevCollector, which casts each value, maps
 * it through toCommand and emits one command per value, in order.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchResultPrevFlow(private val upstream: SearchResultPrevSelectedFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(SearchResultPrevCollector(collector))
    }
    class SearchResultPrevCollector(private val collector: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Precondition: the upstream must deliver only this event type; any other value, or
            // null, makes the cast throw and ends collection with that exception.
            val event = value as SmsMessageEvents.SearchEvents.SearchResultPrevSelected
            val command = event.toCommand()
            collector.emit(command)
        }

        /**
         * The event's contents are never read, so every emitted command is identical.
         */
        private fun SmsMessageEvents.SearchEvents.SearchResultPrevSelected.toCommand(): LogEventCommand {
            return LogEventCommand(EventInfo("SearchResultPrevSelected", "/SmsMessageEvents", "UNKNOWN", 1, listOf("sms", "search"), listOf()), logToFirebase = true, firebaseEventName = null)
        }
    }
}
