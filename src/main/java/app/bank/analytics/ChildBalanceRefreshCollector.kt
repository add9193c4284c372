/*
 * Turns each child-account balance refresh request into an analytics log command and passes it
 * downstream. Every incoming value is cast to the request event, its account number becomes the
 * single JSON-encoded parameter of an event description, and that description is wrapped in a
 * command flagged for Firebase before being emitted to the wrapped collector.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.FlowCollector
import serialization.JsonFormat

class ChildBalanceRefreshCollector<T>(
    private val upstream: FlowCollector<LogEventCommand>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is unchecked against T, so a value of any other type throws ClassCastException
        // and ends collection.
        val event = value as BankEvents.Home.RefreshChildAccountBalanceRequested
        val eventInfo = EventInfo(
            name = "RefreshChildAccountBalanceRequested",
            group = "/bank",
            trigger = "UNKNOWN",
            priority = 1,
            tags = listOf("bank", "home"),
            params = listOf(
                // the value is encoded with the default format
                EventParam(
                    "accountNumber",
                    JsonFormat.encodeToJsonElement<String>(event.accountNumber)
                )
            )
        )
        val logEventCommand = LogEventCommand(
            eventInfo = eventInfo,
            logToFirebase = true,
            firebaseEventName = null
        )
        return upstream.emit(logEventCommand)
    }
}
