/*
 * Turns each DeselectedAll event from the filtered upstream into one LogEventCommand with fixed
 * metadata, giving one output per input in upstream order.
 */
package app.sms.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each deselect-all event to a forced analytics log command. */
class DeselectedAllFlow(val upstream: DeselectedAllFilterFlow): Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // The cast assumes upstream yields only DeselectedAll; any other element throws
        // ClassCastException and ends collection.
        upstream.collect { event ->
            event as SmsEvents.ThreadEvents.SelectionEvents.DeselectedAll
            // Every field is constant, so nothing from the event itself reaches the log, and
            // Firebase logging is always requested.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "DeselectedAll",
                        "/SmsEvents/ThreadEvents/SelectionEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms","sms-thread","selection"),
                        emptyList()),
                    logToFirebase = true,
                    firebaseEventName = null
                ))
        }
    }
}
