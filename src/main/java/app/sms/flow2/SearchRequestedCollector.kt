/*
 * Maps every SearchRequested event to one analytics LogEventCommand for the downstream collector;
 * the event's contents are never read, so all commands are identical.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.FlowCollector

class SearchRequestedCollector(private val collector: FlowCollector<LogEventCommand>) :
    FlowCollector<SmsMessageEvents.SearchEvents.SearchRequested> {
    override suspend fun emit(value: SmsMessageEvents.SearchEvents.SearchRequested) {
        // Only the name differs from the SearchCleared command: the same path, version 1, sms and
        // search tags, and Firebase logging apply.
        collector.emit(
            LogEventCommand(
                EventInfo(
                    "SearchRequested",
                    "/SmsMessageEvents",
                    "UNKNOWN",
                    1,
                    listOf("sms", "search"),
                    emptyList()
                ),
                logToFirebase = true,
                firebaseEventName = null
            )
        )
    }
}
