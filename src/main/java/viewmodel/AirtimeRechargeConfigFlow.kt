/*
 * Turns airtime recharge config change events into analytics log commands. It wraps the caller's
 * collector in a mapper and collects the upstream filter with it, producing one command per event
 * in arrival order.
 */
package viewmodel

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.wallet.core.state.airtime.WalletBuyAirtimeEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that maps airtime recharge config changed events to log event commands.
 */
class AirtimeRechargeConfigFlow(
    private val upstream: AirtimeRechargeConfigChangedFilter,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(AirtimeRechargeConfigMapper(collector))
    }

    class AirtimeRechargeConfigMapper(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // Throws if the value is null or of another type. No field is read, so the command
            // carries an empty parameter list.
            value as WalletBuyAirtimeEvents.AirtimeRechargeConfigChanged
            collector.emit(
                LogEventCommand(
                    EventInfo(
                            "AirtimeRechargeConfigChanged",
                            "/WalletBuyAirtime",
                            "UNKNOWN",
                            1,
                            listOf("wallet", "airtime"),
                            emptyList(),
                        ),
                    true,
                    null,
                ),
            )
        }
    }
}
