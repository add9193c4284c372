/*
 * Turns each value from the upstream filter into one analytics LogEventCommand for a category
 * thread-list editor update. Collecting this flow collects the upstream through a wrapping
 * collector, so each value is mapped inline as the upstream emits it. Nothing is buffered and no
 * extra coroutine is started.
 */
package app.sms.flow

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CategoryUpdatedMapper(private val upstream: ThreadListUpdatedFilter) : Flow<LogEventCommand> {
        override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
            upstream.collect(collector = CategoryUpdatedCollector(collector))
        }

        private class CategoryUpdatedCollector(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // The cast throws ClassCastException for any other type, so the upstream must emit
                // only Updated events. The cast value itself is never read.
                value as SmsEvents.CategoryEvents.ThreadListEditorEvents.Updated
                downstream.emit(
                    LogEventCommand(
                        eventInfo = EventInfo(
                            "Updated",
                            "/SmsEvents/CategoryEvents/ThreadListEditorEvents",
                            "UNKNOWN",
                            1,
                            listOf("sms", "sms-category"),
                            emptyList()
                        ),
                        logToFirebase = true,
                        firebaseEventName = null
                    )
                )
            }
        }
    }
