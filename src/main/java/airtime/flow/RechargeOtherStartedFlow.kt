/*
 * Maps each RechargeOtherStarted event to one analytics log command that carries both the
 * recipient number and the amount, and drops other events.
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
 * The phone number passes through toString() before JSON encoding, so the logged text is whatever
 * that type's toString() yields. The parameters list phoneNumber before amount.
 */
internal fun Flow<AirtimeHomePageEvent>.asRechargeOtherStartedFlow(): Flow<LogEventCommand> =
    filterIsInstance<AirtimeHomePageEvent.RechargeOtherStarted>().map { airtimeEvent ->
        LogEventCommand(
            EventInfo(
                "RechargeOtherStarted",
                "/AirtimeHomePageEvent",
                "UNKNOWN",
                1,
                listOf("service", "airtime"),
                listOf(
                    EventParam("phoneNumber", Json.encodeToJsonElement(airtimeEvent.phoneNumber.toString())),
                    EventParam("amount", Json.encodeToJsonElement(airtimeEvent.amount.value))
                )
            ),
            true,
            null
        )
    }
