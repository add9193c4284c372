/*
 * Converts each upstream value, cast to BankBuyAirtimeEvents.Reset, into one LogEventCommand with
 * no parameters, and emits it to the wrapped collector.
 */
package app.airtime.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import kotlinx.coroutines.flow.FlowCollector

class ResetCollector<T>(
    private val collector: FlowCollector<LogEventCommand>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other value type makes this cast throw ClassCastException.
        value as BankBuyAirtimeEvents.Reset
        with(
            value
        ) {
            val tags = listOf(
                "bank",
                "airtime",
            )
            // With no parameters, only the "Reset" name tells this command apart from the other
            // airtime events.
            val params = listOf<EventParam>()
            val eventInfo = EventInfo(
                "Reset",
                "/BankBuyAirtime",
                "UNKNOWN",
                1,
                tags,
                params
            )
            collector.emit(
                LogEventCommand(eventInfo, true, null)
            )
        }
    }
}
