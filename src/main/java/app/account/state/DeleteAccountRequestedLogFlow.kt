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

/**
 * One log command per DeleteAccountRequested event, in upstream order. Collecting this flow starts
 * the upstream.
 */
class DeleteAccountRequestedLogFlow(
    private val upstream: Flow<AccountStoreEvents.DeleteAccountRequested>,
) : Flow<LogEventCommand> by upstream.map({

    /**
     * accountId goes out as JSON text, so a string id keeps its surrounding quotes.
     */
    LogEventCommand(
        eventInfo = EventInfo(
            "DeleteAccountRequested",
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
