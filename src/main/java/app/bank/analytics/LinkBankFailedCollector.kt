/*
 * Converts each bank-linking failure into an analytics log command and emits it downstream. The
 * value is cast to the failure event, and describe() turns its reason into text. That text is
 * JSON-encoded as the only parameter. The resulting event description is wrapped in a command
 * flagged for Firebase.
 */
package app.bank.analytics

import analytics2.LogEventCommand
import kotlinx.serialization.json.encodeToJsonElement
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.FlowCollector
import serialization.JsonFormat

class LinkBankFailedCollector<T>(
    private val upstream: FlowCollector<LogEventCommand>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value of any other type throws ClassCastException here.
        val event = value as BankEvents.LinkBankFailed
        val eventInfo = EventInfo(
            name = "LinkBankFailed",
            group = "/bank",
            trigger = "UNKNOWN",
            priority = 1,
            tags = listOf("bank"),
            params = listOf(
                // the value is encoded with the default format
                EventParam(
                    "reason",
                    JsonFormat.encodeToJsonElement<String>(event.reason.describe())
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
