/*
 * Maps each value collected upstream to one fixed analytics log command, passing it to the wrapped
 * downstream collector; nothing from the value itself goes into the command.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.FlowCollector

// Turns every search-opened event into an analytics log command.
class SearchOpenedCollector<T>(
    private val downstream:FlowCollector<LogEventCommand>
) :FlowCollector<T>{
    override suspend fun emit(value: T) {
        // The value must be a SearchOpened event: any other value, including null, makes this cast
        // throw ClassCastException and stops the collection.
        value as SmsMessageEvents.SearchEvents.SearchOpened
        downstream.emit(
            LogEventCommand(
                EventInfo(
                    "SearchOpened",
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
