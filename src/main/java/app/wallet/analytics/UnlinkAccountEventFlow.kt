/*
 * Converts each element of an UnlinkAccountFlow into one LogEventCommand with the same fixed
 * EventInfo in the wallet category, so downstream gets exactly one command per upstream event.
 */
package app.wallet.analytics

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each UnlinkAccountSuccessful event into a wallet analytics log command.
 */
class UnlinkAccountEventFlow(private val upstream: UnlinkAccountFlow) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(UnlinkAccountCollector(collector))
    }

    class UnlinkAccountCollector<T>(private val downstream: FlowCollector<LogEventCommand>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Each element must be an UnlinkAccountSuccessful; any other value makes this cast
            // throw ClassCastException, which ends collection.
            val event = value as WalletEvents.Home.UnlinkAccountSuccessful
            downstream.emit(LogEventCommand(EventInfo("UnlinkAccountSuccessful", "/WalletEvents", "UNKNOWN", 1, listOf("wallet"), emptyList()), true, null))
        }
    }
}
