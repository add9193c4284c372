package app.wallet.analytics

import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow operator -- wraps upstream flow to transform ChangePinSuccessful events
 * into Analytics LogEventCommand.
 *
 * Every upstream event is cast to ChangePinSuccessful and converted to LogEventCommand with:
 *   eventId = "ChangePinSuccessful"
 *   clientSource = "/WalletEvents"
 *   clientDestination = "UNKNOWN"
 *   rank = 1
 *   tags = listOf("wallet", "success")
 *   links = emptyList()
 */
internal class ChangePinSuccessFlow(
    upstream: ChangePinSuccessFilterFlow
) : Flow<LogEventCommand> {
    /**
     * Held as Flow<Any?> so the collector built below gets T = Any? and does its own per-value
     * cast.
     */
    private val upstream: Flow<Any?> = upstream

    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(ChangePinSuccessCollector(collector))
    }
}
