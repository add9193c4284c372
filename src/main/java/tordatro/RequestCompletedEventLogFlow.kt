/*
 * Maps each RequestCompleted event to exactly one analytics LogEventCommand, built lazily once the
 * returned flow is collected.
 */
package tordatro

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Suppress("FunctionName")
fun Flow<SimSubscriptionSelectionEvent.RequestCompleted>.RequestCompletedEventLogFlow(): Flow<LogEventCommand> =
    map {
        // The event's fields are ignored, so every command is identical: tagged only "sim", unlike
        // RequestedEventFlow's extra "request" tag, with an empty parameter list.
        LogEventCommand(
            EventInfo(
                "RequestCompleted",
                "/SimSubscriptionSelectionEvent",
                "UNKNOWN",
                1,
                listOf("sim"),
                emptyList()
            ),
            true,
            null
        )
    }
