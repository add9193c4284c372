/*
 * Builds one combined stream of call blocking events. It resolves the CallBlockingStore from Koin
 * and wraps the store's event flow in nine nested flow pairs, covering the outcomes of loading the
 * blocked list, blocking a number and unblocking a number. It then merges them into a single
 * ActionFlow.
 */
package app.ephone.call.core.state.callBlocking

import flow.collect.ActionFlow
import analytics.EventFlowSource
import kotlinx.coroutines.flow.merge
import org.koin.core.component.KoinComponent
import talderio.BlockedNumbersRequestedFlow
import talderio.BlockedNumbersRequestedLogFlow
import talderio.BlockedNumbersReceivedFlow
import talderio.BlockedNumbersReceivedLogFlow
import talderio.BlockedNumbersFailedFlow
import talderio.BlockedNumbersFailedLogFlow
import talderio.BlockNumberRequestedFlow
import talderio.BlockNumberRequestedLogFlow
import talderio.BlockNumberSuccessfulFlow
import talderio.BlockNumberSuccessfulLogFlow
import talderio.BlockNumberFailedFlow
import talderio.BlockNumberFailedLogFlow
import talderio.UnblockNumberRequestedFlow
import talderio.UnblockNumberRequestedLogFlow
import talderio.UnblockNumberSuccessfulFlow
import talderio.UnblockNumberSuccessfulLogFlow
import talderio.UnblockNumberFailedFlow
import talderio.UnblockNumberFailedLogFlow

object CallBlockingReducers : EventFlowSource, KoinComponent {
    override fun getEventFlow(): ActionFlow {
            // The store is resolved each time getEventFlow runs, so Koin must already have a
            // CallBlockingStore definition by then, or get throws.
            val callBlockingStore = getKoin().get<CallBlockingStore>()
            // All nine branches receive this same flow reference, and each one subscribes to it
            // separately once the merged flow is collected.
            val events = callBlockingStore.eventFlow

            // Every branch filters the same store event flow, keeps only its own event type and
            // maps it; merge collects all nine concurrently, so outputs from different event
            // types keep no fixed order between them.
            return merge(
                BlockedNumbersRequestedLogFlow(BlockedNumbersRequestedFlow(events)),
                BlockedNumbersReceivedLogFlow(BlockedNumbersReceivedFlow(events)),
                BlockedNumbersFailedLogFlow(BlockedNumbersFailedFlow(events)),
                BlockNumberRequestedLogFlow(BlockNumberRequestedFlow(events)),
                BlockNumberSuccessfulLogFlow(BlockNumberSuccessfulFlow(events)),
                BlockNumberFailedLogFlow(BlockNumberFailedFlow(events)),
                UnblockNumberRequestedLogFlow(UnblockNumberRequestedFlow(events)),
                UnblockNumberSuccessfulLogFlow(UnblockNumberSuccessfulFlow(events)),
                UnblockNumberFailedLogFlow(UnblockNumberFailedFlow(events)),
            )
        }
}
