/*
 * Passes through only ShowContentRequested items from upstream, unchanged and in arrival order,
 * and silently skips the rest. Each collect starts a new upstream collection.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowContentRequestedFlow(
    private val upstream: Flow<Any>,
) : Flow<BankEvents.Home.ShowContentRequested> {
    override suspend fun collect(collector: FlowCollector<BankEvents.Home.ShowContentRequested>) {
        upstream.collect { item: Any ->
            if (item is BankEvents.Home.ShowContentRequested) {
                collector.emit(item)
            }
        }
    }
}
