package app.account.state

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.feature.account.state.account.AccountStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Emits one log command per upstream event, in order. Collecting this flow is what collects the
 * upstream.
 */
class AddAccountRequestedLogFlow(
    private val upstream: Flow<AccountStoreEvents.AddAccountRequested>,
) : Flow<LogEventCommand> by upstream.map({

    /**
     * The event carries no fields, so params stays empty.
     */
    LogEventCommand(
        eventInfo = EventInfo(
            "AddAccountRequested",
            "/AccountStoreEvents",
            "UNKNOWN",
            1,
            listOf("account"),
            emptyList()
        ),
        true,
        null
    )
})
