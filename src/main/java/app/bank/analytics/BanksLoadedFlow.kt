/*
 * Wraps each upstream value in a BanksLoaded event, emitting one event per value in upstream
 * order.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEntityEvent
import app.ephone.banking.core.domain.models.BankConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BanksLoadedFlow(
    private val upstream: Flow<Any?>,
) : Flow<BankEntityEvent.BanksLoaded> {
    override suspend fun collect(collector: FlowCollector<BankEntityEvent.BanksLoaded>) {
        upstream.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A null or non-list value throws and ends collection, and the element types are
                // not checked here.
                val banks = value as List<BankConfig>
                collector.emit(BankEntityEvent.BanksLoaded(banks))
            }
        })
    }
}
