/*
 * Passes through only the CheckDebtRequested events from a mixed upstream event stream, forwarding
 * each match unchanged.
 */
package app.credit.events

import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DebtRequestedFlow(
    val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(object : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // Other values are skipped silently, so downstream sees the matches in their
                // original order.
                if (value is CreditStoreEvents.CheckDebtRequested) {
                    collector.emit(value)
                }
            }
        })
    }
}
