/*
 * Turns the airtime home page's RechargeFailed events into analytics log commands, and drops every
 * other event type.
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
 * Nothing is filtered or encoded until the flow is collected. describe() reduces the failure, and
 * the result is JSON-encoded as the single "failure" parameter, tagged failure besides service and
 * airtime.
 */
internal fun Flow<AirtimeHomePageEvent>.asRechargeFailedFlow(): Flow<LogEventCommand> =
    filterIsInstance<AirtimeHomePageEvent.RechargeFailed>().map { airtimeEvent ->
        LogEventCommand(
            EventInfo(
                "RechargeFailed",
                "/AirtimeHomePageEvent",
                "UNKNOWN",
                1,
                listOf("service", "airtime", "failure"),
                listOf(EventParam("failure", Json.encodeToJsonElement(airtimeEvent.failure.describe())))
            ),
            true,
            null
        )
    }
