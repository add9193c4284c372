package viewmodel

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.wallet.core.state.airtime.WalletBuyAirtimeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold: each collect re-collects upstream and emits one parameterless log command per event.
 * Upstream errors pass through uncaught.
 */
class OpenPhoneSelectorFlow(
    val upstream: Flow<WalletBuyAirtimeEvents.OpenPhoneSelectorRequested>,
) : Flow<LogEventCommand> {
    override suspend
    fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(OpenPhoneSelectorCollector(collector))
    }

    // Turns each event into an analytics log command without parameters.
    class OpenPhoneSelectorCollector(
        val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<WalletBuyAirtimeEvents.OpenPhoneSelectorRequested> {
        override suspend
        fun emit(value: WalletBuyAirtimeEvents.OpenPhoneSelectorRequested) {
            val command = LogEventCommand(
                EventInfo(
                    "OpenRensaNorRequested",
                    "/WalletBuyAirtime",
                    "UNKNOWN",
                    1,
                    listOf("wallet", "airtime"),
                    emptyList(),
                ),
                true,
                null,
            )
            // Upstream does not continue until the downstream collector has handled this command.
            collector.emit(command)
        }
    }
}
