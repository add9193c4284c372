/*
 * Maps RecipientAccountOwnerRequested events from the upstream flow to LogEventCommands and drops
 * every other event type. Unlike the found event, it is tagged request and records the event's
 * avoidCache value as a JSON parameter.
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
 * The group string mirrors where the event type sits inside BankSendMoneyEvents.
 * encodeToJsonElement needs a serializer for the type of avoidCache, and any exception it throws
 * escapes map and ends that collection.
 */
class RecipientAccountOwnerRequestedEventFlow(upstream: RecipientOwnerRequestedFilter): Flow<LogEventCommand> by upstream.filterIsInstance<BankSendMoneyEvents.RecipientAccountOwnerRequested>().map({ message: BankSendMoneyEvents.RecipientAccountOwnerRequested ->
    LogEventCommand(
        eventInfo = EventInfo(
            name = "RecipientAccountOwnerRequested",
            group = "/BankSendMoneyEvents",
            trigger = "UNKNOWN",
            priority = 1,
            tags = listOf(
                "bank",
                "send-money",
                "request"
            ),
            params = listOf(
                EventParam(
                    name = "avoidCache",
                    value = Json.encodeToJsonElement(message.avoidCache)
                )
            )
        ),
        logToFirebase = true,
        firebaseEventName = null
    )
}
)
