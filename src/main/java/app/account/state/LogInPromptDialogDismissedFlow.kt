/*
 * Maps each LogInPromptDialogDismissed store event to one analytics log command, exposing the
 * mapped upstream as this class's own Flow.
 */
package app.account.state

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.feature.account.state.account.AccountStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LogInPromptDialogDismissedFlow(
    private val upstream: Flow<AccountStoreEvents.LogInPromptDialogDismissed>,
) : Flow<LogEventCommand> by upstream.map({

    /**
     * The event carries no data, so the parameter list is empty and every emitted command is the
     * same.
     */
    LogEventCommand(
        eventInfo = EventInfo(
            "LogInPromptDialogDismissed",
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
