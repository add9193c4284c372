/*
 * Bridges an untyped upstream flow into analytics logging: each value is cast to
 * BankBuyAirtimeEvents.AccountChanged and becomes one parameterless LogEventCommand, which is
 * handed to the wrapped collector.
 */
package app.airtime.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import kotlinx.coroutines.flow.FlowCollector

class AccountChangedCollector<T>(
    private val collector: FlowCollector<LogEventCommand>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T is unconstrained, so a value of any other type makes this cast throw
        // ClassCastException and ends collection.
        value as BankBuyAirtimeEvents.AccountChanged
        with(
            value
        ) {
            val tags = listOf(
                "bank",
                "airtime",
            )
            val params = listOf<EventParam>()
            val eventInfo = EventInfo(
                "AccountChanged",
                "/BankBuyAirtime",
                "UNKNOWN",
                1,
                tags,
                params
            )
            // This call suspends until the downstream collector has handled the command.
            collector.emit(
                LogEventCommand(eventInfo, true, null)
            )
        }
    }
}
