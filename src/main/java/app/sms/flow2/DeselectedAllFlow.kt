/*
 * Maps each deselect-all event from the upstream filter flow to one analytics log command, keeping
 * upstream order.
 */
package app.sms.flow2

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.smsMessage.SmsMessageEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object DeselectedAllFlow {
    operator fun invoke(upstream: DeselectedAllFilterFlow): Flow<LogEventCommand> =
        flow {
            // Each event is cast to DeselectedAll, so any other type throws ClassCastException and
            // ends collection. The upstream must deliver only that event.
            upstream.collect { event ->
                event as SmsMessageEvents.SelectionEvents.DeselectedAll
                // The command is marked for Firebase with a null Firebase event name. The event
                // info holds the name, the path, "UNKNOWN", 1 and the sms and selection tags.
                emit(
                    LogEventCommand(
                        eventInfo = EventInfo(
                            "DeselectedAll",
                            "/SmsMessageEvents/SelectionEvents",
                            "UNKNOWN",
                            1,
                            listOf("sms", "selection"),
                            emptyList()
                        ),
                        logToFirebase = true,
                        firebaseEventName = null
                    )
                )
            }
        }
}
