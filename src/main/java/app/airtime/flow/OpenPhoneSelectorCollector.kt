package app.airtime.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import kotlinx.coroutines.flow.FlowCollector

class OpenPhoneSelectorCollector<T>(
    private val collector: FlowCollector<LogEventCommand>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values other than OpenPhoneSelectorRequested throw ClassCastException. The value is only
        // type-checked here, since no field of it is logged.
        value as BankBuyAirtimeEvents.OpenPhoneSelectorRequested
        val eventData = EventInfo(
            "OpenRensaNorRequested",
            "/BankBuyAirtime",
            "UNKNOWN",
            1,
            listOf("bank", "airtime"),
            listOf()
        )
        val item = LogEventCommand(eventData, true, null)
        collector.emit(item)
    }
}
