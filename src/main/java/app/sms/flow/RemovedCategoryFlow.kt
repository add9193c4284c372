/*
 * Maps each removed-category event from the upstream to one analytics log command with a fixed
 * name, path and tags and no parameters. Collecting subscribes to the upstream as a flow of
 * removed events and converts each emission as it arrives.
 */
package app.sms.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.sms.application.sms.SmsEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemovedCategoryFlow(
    private val upstream: FilteredDeleteFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        (upstream as Flow<SmsEvents.CategoryEvents.DeleteEvents.Removed>).collect(RemovedCategoryCollector(collector))
    }

    class RemovedCategoryCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<SmsEvents.CategoryEvents.DeleteEvents.Removed> {
        /**
         * The event's content is ignored: every removal yields an identical command, so downstream
         * can count removals but not tell them apart.
         */
        override suspend fun emit(value: SmsEvents.CategoryEvents.DeleteEvents.Removed) {
            downstream.emit(
                LogEventCommand(
                    EventInfo(
                        "Removed",
                        "/SmsEvents/CategoryEvents/DeleteEvents",
                        "UNKNOWN",
                        1,
                        listOf("sms", "sms-category", "delete"),
                        emptyList()
                    ),
                    logToFirebase = true,
                    firebaseEventName = null
                )
            )
        }
    }
}
