/*
 * Turns send-money events into analytics log commands. Only RecipientAccountOwnerFound events from
 * the upstream flow pass, and each one becomes a LogEventCommand with a fixed description, the tag
 * success, and no parameters.
 */
package sendmoney.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Delegation builds the pipeline once, at construction. Because filterIsInstance and map are cold,
 * each collector collects upstream again.
 */
class RecipientAccountOwnerFoundEventFlow(upstream: RecipientOwnerFoundFilter): Flow<LogEventCommand> by upstream.filterIsInstance<BankSendMoneyEvents.RecipientAccountOwnerFound>().map({ message: BankSendMoneyEvents.RecipientAccountOwnerFound ->
    LogEventCommand(
        eventInfo = EventInfo(
            name = "RecipientAccountOwnerFound",
            group = "/BankSendMoneyEvents",
            trigger = "UNKNOWN",
            priority = 1,
            tags = listOf(
                "bank",
                "send-money",
                "success"
            ),
            params = listOf()
        ),
        logToFirebase = true,
        firebaseEventName = null
    )
}
)
