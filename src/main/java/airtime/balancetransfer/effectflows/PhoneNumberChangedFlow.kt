/*
 * Maps an event flow to log commands through PhoneNumberChangedCollector, one command per upstream
 * event, in order.
 */
package airtime.balancetransfer.effectflows

import analytics2.LogEventCommand
import app.ephone.features.services.airtime.presentation.state.balanceTransferStore.AirtimeBalanceTransferEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberChangedFlow(
    private val upstream: Flow<AirtimeBalanceTransferEvent>,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        // Each collect call re-collects upstream and does no filtering, so the collector's cast
        // decides which events pass.
        upstream.collect(PhoneNumberChangedCollector(collector))
    }
}
