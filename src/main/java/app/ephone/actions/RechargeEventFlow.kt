/*
 * Collecting this flow collects the source through RechargeEventFilter, so only opened and
 * open-failed recharge events reach the collector.
 */
package app.ephone.actions

import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RechargeEventFlow(
    private val source: Flow<RechargeEvent>
) : Flow<RechargeEvent> {
    override suspend fun collect(collector: FlowCollector<RechargeEvent>) {
        source.collect(RechargeEventFilter(collector))
    }
}
