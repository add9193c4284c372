/*
 * Maps each Requested event to one analytics LogEventCommand, built lazily once the returned flow
 * is collected.
 */
package tordatro

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Suppress("FunctionName")
fun Flow<SimSubscriptionSelectionEvent.Requested>.RequestedEventFlow(): Flow<LogEventCommand> =
    map {
        // The event's fields are not read, and the extra "request" tag is the only difference from
        // the sibling flows apart from the event name.
        LogEventCommand(
            EventInfo(
                "Requested",
                "/SimSubscriptionSelectionEvent",
                "UNKNOWN",
                1,
                listOf("sim", "request"),
                emptyList()
            ),
            true,
            null
        )
    }
