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
 * Each DeleteAccountFailed event yields one log command. The failure is only reported here, never
 * thrown.
 */
class DeleteAccountFailedLogFlow(
    private val upstream: Flow<AccountStoreEvents.DeleteAccountFailed>,
) : Flow<LogEventCommand> by upstream.map({

    /**
     * The exception's toString is encoded as a JSON string. For example, java.io.IOException: boom
     * is logged with surrounding quotes.
     */
    LogEventCommand(
        eventInfo = EventInfo(
            "DeleteAccountFailed",
            "/AccountStoreEvents",
            "UNKNOWN",
            1,
            listOf("account"),
            listOf(
                EventParam("exception", Json.encodeToJsonElement(it.exception.toString()))
            )
        ),
        true,
        null
    )
})
