/*
 * Maps config-change events from the ConfigChangedFilterFlow upstream into analytics
 * LogEventCommand values, collecting the upstream through a wrapping collector that emits one
 * command per received value.
 */
package viewmodel

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.wallet.core.state.airtime.WalletBuyAirtimeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigChangedMapFlow(
    private val upstream: ConfigChangedFilterFlow
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ConfigChangedMapCollector(collector))
    }

    private class ConfigChangedMapCollector(
        private val downstream: FlowCollector<LogEventCommand>
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // The cast checks the value's type and throws ClassCastException for anything else;
            // none of the event's fields are read afterwards.
            val cmd = value as WalletBuyAirtimeEvents.ConfigChanged
            // Unlike the account and page mappers, this event is logged with an empty parameter
            // list.
            val info = EventInfo(
                "ConfigChanged",
                "/WalletBuyAirtime",
                "UNKNOWN",
                1,
                listOf("wallet", "airtime"),
                emptyList()
            )
            downstream.emit(LogEventCommand(info, true, null))
        }
    }
}
