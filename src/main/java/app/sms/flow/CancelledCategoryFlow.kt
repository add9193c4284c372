/*
 * Maps each cancelled category-edit event from the upstream cancelled-event flow to one analytics
 * log command with a fixed name, path and tags and no params. Nothing runs until collection, which
 * wraps the caller's collector and delegates to the upstream.
 */
package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CancelledCategoryFlow(private val upstream: CancelledEventFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(CancelledCategoryCollector(collector))
    }

    class CancelledCategoryCollector<T : Any>(
        private val downstream: FlowCollector<LogEventCommand>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast is kept only for its check: any other event type throws ClassCastException
            // here, before anything reaches the downstream.
            value as SmsEvents.CategoryEvents.EditCategoryEvents.Cancelled

            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "Cancelled",
                        "/SmsEvents/CategoryEvents/EditCategoryEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "sms-category", "edit"),
                        listOf(),
                    ),
                    logToFirebase = true,
                    firebaseEventName = null,
                )
            )
        }
    }
}
