/*
 * Maps each category-edit Opened event from the upstream flow to one analytics LogEventCommand. A
 * private collector wraps the downstream collector, casts each incoming value and emits a fixed
 * event description in its place.
 */
package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditCategoryOpenedFlow(private val upstream: EditCategoryOpenedFilterFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(EditCategoryOpenedCollector(collector))
    }

    private class EditCategoryOpenedCollector(private val collector: FlowCollector<LogEventCommand>) :
        FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // This is a cast, not a filter, so the upstream must deliver only Opened events. Any
            // other value, null included, throws here and ends the collection.
            value as SmsEvents.CategoryEvents.EditCategoryEvents.Opened
            // The event carries a fixed name, path and tags and no parameters, with Firebase
            // logging on and no separate Firebase event name.
            collector.emit(
                LogEventCommand(
                    EventInfo(
                        "Opened",
                        "/SmsEvents/CategoryEvents/EditCategoryEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "sms-category", "edit"),
                        emptyList(),
                    ),
                    logToFirebase = true,
                    firebaseEventName = null,
                )
            )
        }
    }
}
