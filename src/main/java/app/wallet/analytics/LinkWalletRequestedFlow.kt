/*
 * Turns what a LinkWalletRequestedFilter emits into log commands on each collect call; the
 * collector's cast requires that filter to emit only LinkWalletRequested events.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LinkWalletRequestedFlow(private val upstream: LinkWalletRequestedFilter) : Flow<LogEventCommand> { // kotlinx.coroutines.flow.Flow
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) { // kotlinx.coroutines.flow.FlowCollector
        upstream.collect(LinkWalletRequestedCollector(collector))
    }
}
