/*
 * Converts upstream account events into analytics LogEventCommand values, one command per element.
 * Each collect wraps the caller's collector in AutoAccountLoginRequestedCollector. That collector
 * casts every value to AutoAccountLoginRequested and encodes its phone number as a JSON event
 * parameter.
 */
package app.account.state

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.feature.account.state.account.AccountStoreEvents
import kotlinx.serialization.json.Json as JsonFormat
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AutoAccountLoginRequestedFlow(upstream: AutoLoginRequestFilter) : Flow<LogEventCommand> {
    @JvmField
    val upstream: Flow<*> = upstream

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(AutoAccountLoginRequestedCollector<Any?>(collector))
    }

    // Maps each AutoAccountLoginRequested event to an analytics log command.
    class AutoAccountLoginRequestedCollector<T>(@JvmField val downstream: FlowCollector<LogEventCommand>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The upstream must emit only this event type, because any other value fails the cast
            // with ClassCastException and ends the collection.
            val event = value as AccountStoreEvents.AutoAccountLoginRequested
            val tags = listOf("account", "request")
            val phoneNumber = event.phoneNumber
            // encodeToJsonElement picks its serializer from the static type of phoneNumber.
            val converter = JsonFormat.Default
            val params = listOf(
                EventParam(
                    "phoneNumber",
                    converter.encodeToJsonElement(phoneNumber)
                )
            )
            val eventInfo = EventInfo("AutoAccountLoginRequested", "/AccountStoreEvents", "UNKNOWN", 1, tags, params)
            downstream.emit(LogEventCommand(eventInfo, true, null))
        }
    }
}
