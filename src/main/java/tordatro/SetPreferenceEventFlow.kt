/*
 * Maps each SetUserPreferredSimSubscription event to a LogEventCommand. Unlike the sibling SIM
 * flows, it carries a parameter read from the event. It pairs with SetPreferenceFilterFlow, whose
 * output type matches this receiver.
 */
package tordatro

import kotlinx.serialization.json.encodeToJsonElement
import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Suppress("FunctionName")
fun Flow<SimSubscriptionSelectionEvent.SetUserPreferredSimSubscription>.SetPreferenceEventFlow(): Flow<LogEventCommand> =
    map { subscription ->
        val name = subscription.simSubscription.displayName ?: ""
        // A null displayName falls back to an empty string, so the sim_subscription parameter is
        // present on every command. For example, a name "Work" becomes the JSON string "Work".
        LogEventCommand(
            EventInfo(
                "SetUserPreferredSimSubscription",
                "/SimSubscriptionSelectionEvent",
                "UNKNOWN",
                1,
                listOf("sim"),
                // The chosen subscription is sent as a JSON-encoded string parameter.
                listOf(EventParam("sim_subscription", Json.encodeToJsonElement(name)))
            ),
            true,
            null
        )
    }
