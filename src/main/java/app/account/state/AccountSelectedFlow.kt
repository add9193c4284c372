/*
 * Maps each AccountSelected store event to one analytics log command by delegating this class's
 * Flow to upstream.map, so collecting this flow collects upstream and emits one command per event.
 */
package app.account.state

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.feature.account.state.account.AccountStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class AccountSelectedFlow(
    private val upstream: Flow<AccountStoreEvents.AccountSelected>,
) : Flow<LogEventCommand> by upstream.map({

    /**
     * The only event parameter is the event's accountId, turned into a JSON element with
     * kotlinx.serialization, so its type must be serializable.
     */
    LogEventCommand(
        eventInfo = EventInfo(
            "AccountSelected",
            "/AccountStoreEvents",
            "UNKNOWN",
            1,
            listOf("account"),
            listOf(
                EventParam("accountId", Json.encodeToJsonElement(it.accountId))
            )
        ),
        true,
        null
    )
})
