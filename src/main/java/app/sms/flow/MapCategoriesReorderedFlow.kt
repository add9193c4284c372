/*
 * Turns each reordered-categories event from the upstream filter into an analytics log command
 * marked for Firebase logging. No data is read from the event itself, so every emitted command
 * carries the same fixed name, path, tags and empty list.
 */
package app.sms.flow

import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import app.analytics.event.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Map each [SmsEvents.CategoryEvents.CategoriesReordered] to a [LogEventCommand] */
class MapCategoriesReorderedFlow(val upstream: CategoriesReorderedFilter): Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // The cast assumes upstream yields only CategoriesReordered; any other value throws
        // ClassCastException and ends collection.
        upstream.collect { event ->
            event as SmsEvents.CategoryEvents.CategoriesReordered
            // Exactly one command is emitted per upstream event, in the same order.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "CategoriesReordered",
                        "/SmsEvents/CategoryEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "sms-category"),
                        emptyList(),
                    ),
                    logToFirebase = true,
                    firebaseEventName = null,
                )
            )
        }
    }
}
