package app.airtime.flow

import app.analytics.event.EventInfo
import app.ephone.banking.core.state.airtime.BankBuyAirtimeEvents
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClosePhoneSelectorMapFlow(private val upstream: ClosePhoneSelectorFlow) :
    Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Unchecked cast: any value other than ClosePhoneSelectorRequested throws
                // ClassCastException out of collect and ends the flow.
                val typed = value as BankBuyAirtimeEvents.ClosePhoneSelectorRequested
                // With no params, every close request logs an identical event.
                val eventInfo = EventInfo(
                    "CloseRensaNorRequested",
                    "/BankBuyAirtime",
                    "UNKNOWN",
                    1,
                    listOf("bank", "airtime"),
                    emptyList()
                )
                val logEventCommand = LogEventCommand(eventInfo, true, null)
                collector.emit(logEventCommand)
            }
        })
    }
}
