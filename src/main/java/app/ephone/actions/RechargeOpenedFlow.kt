/*
 * Turns filtered recharge events into Booleans through RechargeOpenedMapper: true when opened,
 * false when opening failed.
 */
package app.ephone.actions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RechargeOpenedFlow(
    private val source: RechargeEventFlow
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(RechargeOpenedMapper(collector))
    }
}
