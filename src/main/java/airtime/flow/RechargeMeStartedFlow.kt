/*
 * Maps each RechargeMeStarted event from the airtime home page to one analytics log command, and
 * drops all other events.
 */
package airtime.flow

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import analytics2.LogEventCommand

/**
 * Only the amount's value is logged, JSON-encoded under "amount". Unlike the failure command, the
 * tags stop at service and airtime.
 */
internal fun Flow<AirtimeHomePageEvent>.asRechargeMeStartedFlow(): Flow<LogEventCommand> =
    filterIsInstance<AirtimeHomePageEvent.RechargeMeStarted>().map { airtimeEvent ->
        LogEventCommand(
            EventInfo(
                "RechargeMeStarted",
                "/AirtimeHomePageEvent",
                "UNKNOWN",
                1,
                listOf("service", "airtime"),
                listOf(EventParam("amount", Json.encodeToJsonElement(airtimeEvent.amount.value)))
            ),
            true,
            null
        )
    }
