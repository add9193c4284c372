/*
 * Turns each cancelled-selection event from the source into one analytics log command with a fixed
 * label, path, category and tags, and emits it downstream.
 */
package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CancelledSelectionMapFlow(
    private val source: CancelledSelectionFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Each collect call collects the source again through a new mapping collector, so every
        // source value yields one command.
        source.collect(CancelledSelectionMapCollector(collector))
    }

    private class CancelledSelectionMapCollector<T>(
        private val result: FlowCollector<LogEventCommand>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Every value must be this event type, because any other value, null included, makes
            // the cast throw and ends collection.
            val event = value as SmsEvents.ThreadEvents.SelectionEvents.CancelledSelectionMode
            val path = "/SmsEvents/ThreadEvents/SelectionEvents"
            val label = "CancelledSelectionMode"
            val category = "UNKNOWN"
            val tags = listOf("sms", "sms-thread", "selection")

            val e = EventInfo(
                label,
                path,
                category,
                1,
                tags,
                emptyList()
            )
            // The command is flagged for Firebase logging and carries no Firebase event name.
            val d = LogEventCommand(e, logToFirebase = true, firebaseEventName = null)
            result.emit(d)
        }
    }

}
