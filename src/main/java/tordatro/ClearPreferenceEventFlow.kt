/*
 * Maps each ClearUserPreferredSimSubscription event to one analytics LogEventCommand. It chains
 * after ClearPreferenceFilterFlow, whose output type matches this receiver.
 */
package tordatro

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Suppress("FunctionName")
fun Flow<SimSubscriptionSelectionEvent.ClearUserPreferredSimSubscription>.ClearPreferenceEventFlow(): Flow<LogEventCommand> =
    map {
        // The event itself is never read, so three clear events yield three identical commands
        // tagged "sim" with an empty parameter list.
        LogEventCommand(
            EventInfo(
                "ClearUserPreferredSimSubscription",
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
