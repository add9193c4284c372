/*
 * Converts each successful bank link into an analytics log command and emits it downstream. The
 * value is cast to the success event, and the linked account's id is JSON-encoded as the only
 * parameter. The event is tagged with both bank and success, then wrapped in a command flagged for
 * Firebase.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.FlowCollector
import serialization.JsonFormat

class LinkBankSucceededCollector<T>(
    private val upstream: FlowCollector<LogEventCommand>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value of any other type throws ClassCastException here.
        val event = value as BankEvents.LinkBankSucceeded
        val eventInfo = EventInfo(
            name = "LinkBankSucceeded",
            group = "/bank",
            trigger = "UNKNOWN",
            priority = 1,
            tags = listOf("bank", "success"),
            params = listOf(
                // the value is encoded with the default format
                EventParam(
                    "bankAccount",
                    JsonFormat.encodeToJsonElement<String>(event.bankAccount.id)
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
