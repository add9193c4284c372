/*
 * Emits one LogEventCommand for each AddBankAccountToContactEvents.SaveFailed event from the
 * upstream flow and ignores every other type. The command carries the failure as its single
 * parameter.
 */
package sendmoney.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.sendMoney.BankSendMoneyEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

/**
 * The failure is not serialized directly: message.failure.describe() is called first and only its
 * result is JSON-encoded. So the logged value is whatever describe returns, and that result's type
 * needs a serializer.
 */
class SaveFailedEventFlow(upstream: SaveFailedFilter): Flow<LogEventCommand> by upstream.filterIsInstance<BankSendMoneyEvents.AddBankAccountToContactEvents.SaveFailed>().map({ message: BankSendMoneyEvents.AddBankAccountToContactEvents.SaveFailed ->
    LogEventCommand(
        eventInfo = EventInfo(
            name = "SaveFailed",
            group = "/BankSendMoneyEvents/AddBankAccountToContactEvents",
            trigger = "UNKNOWN",
            priority = 1,
            tags = listOf(
                "bank",
                "send-money"
            ),
            params = listOf(
                EventParam(
                    name = "failure",
                    value = Json.encodeToJsonElement(message.failure.describe())
                )
            )
        ),
        logToFirebase = true,
        firebaseEventName = null
    )
}
)
