/*
 * Maps every SearchCleared event to one analytics LogEventCommand for the downstream collector;
 * the event's contents are never read, so all commands are identical.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.FlowCollector

class SearchClearedCollector(private val collector: FlowCollector<LogEventCommand>) :
    FlowCollector<SmsMessageEvents.SearchEvents.SearchCleared> {
    override suspend fun emit(value: SmsMessageEvents.SearchEvents.SearchCleared) {
        // Unlike the attachment command, the path here stops at /SmsMessageEvents and the tags are
        // sms and search, with Firebase logging on.
        collector.emit(
            LogEventCommand(
                EventInfo(
                    "SearchCleared",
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
