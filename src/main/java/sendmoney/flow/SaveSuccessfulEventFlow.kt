/*
 * Filters the upstream flow down to SaveSuccessful events of AddBankAccountToContactEvents and
 * maps each one to a parameterless LogEventCommand with logToFirebase set.
 */
package sendmoney.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * The message is never read, so every SaveSuccessful produces an identical command. Its group path
 * ends in the nested AddBankAccountToContactEvents.
 */
class SaveSuccessfulEventFlow(upstream: SaveSuccessfulFilter): Flow<LogEventCommand> by upstream.filterIsInstance<BankSendMoneyEvents.AddBankAccountToContactEvents.SaveSuccessful>().map({ message: BankSendMoneyEvents.AddBankAccountToContactEvents.SaveSuccessful ->
    LogEventCommand(
        eventInfo = EventInfo(
            name = "SaveSuccessful",
            group = "/BankSendMoneyEvents/AddBankAccountToContactEvents",
            trigger = "UNKNOWN",
            priority = 1,
            tags = listOf(
                "bank",
                "send-money"
            ),
            params = listOf()
        ),
        logToFirebase = true,
        firebaseEventName = null
    )
}
)
