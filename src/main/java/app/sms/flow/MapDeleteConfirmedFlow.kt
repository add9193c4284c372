/*
 * Converts each delete-confirmed event from the upstream filter into an analytics log command with
 * Firebase logging enabled. The event serves only as a trigger: its fields are never read, so each
 * command is identical, tagged sms, sms-category and delete.
 */
package app.sms.flow

import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Map each [SmsEvents.CategoryEvents.DeleteEvents.Confirmed] to a [LogEventCommand] */
class MapDeleteConfirmedFlow(val upstream: DeleteConfirmedFilter): Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // The cast relies on upstream emitting only DeleteEvents.Confirmed; anything else throws
        // ClassCastException and stops collection.
        upstream.collect { event ->
            event as SmsEvents.CategoryEvents.DeleteEvents.Confirmed
            // One command goes out per upstream event, preserving upstream order.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "Confirmed",
                        "/SmsEvents/CategoryEvents/DeleteEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "sms-category", "delete"),
                        emptyList(),
                    ),
                    logToFirebase = true,
                    firebaseEventName = null,
                )
            )
        }
    }
}
