package app.ephone.call.core.state.callBlocking

import flow.collect.ActionFlow
import analytics.EventFlowSource
import kotlinx.coroutines.flow.merge
import org.koin.core.component.KoinComponent
import talderio.BlockedNumbersRequestedFlow
import talderio.BlockedNumbersRequestedFlow2
import talderio.BlockedNumbersReceivedFlow
import talderio.BlockedNumbersReceivedFlow2
import talderio.BlockedNumbersFailedFlow
import talderio.BlockedNumbersFailedFlow2
import talderio.BlockNumberRequestedFlow
import talderio.BlockNumberRequestedFlow2
import talderio.BlockNumberSuccessfulFlow
import talderio.BlockNumberSuccessfulFlow2
import talderio.BlockNumberFailedFlow
import talderio.BlockNumberFailedFlow2
import talderio.UnblockNumberRequestedFlow
import talderio.UnblockNumberRequestedFlow2
import talderio.UnblockNumberSuccessfulFlow
import talderio.UnblockNumberSuccessfulFlow2
import talderio.UnblockNumberFailedFlow
import talderio.UnblockNumberFailedFlow2

/**
 * Each read of eventFlow looks up CallBlockingStore through Koin again and builds a new merged
 * flow, so separate collectors get separate pipelines.
 */
object CallBlockingReducers : EventFlowSource, KoinComponent {
    override fun getEventFlow(): ActionFlow {
            val callBlockingStore = getKoin().get<CallBlockingStore>()
            val events = callBlockingStore.eventFlow

            // Every branch filters the same store event flow, keeps only its own event type and
            // maps it; merge collects all nine concurrently, so outputs from different event
            // types keep no fixed order between them.
            return merge(
                BlockedNumbersRequestedFlow2(BlockedNumbersRequestedFlow(events)),
                BlockedNumbersReceivedFlow2(BlockedNumbersReceivedFlow(events)),
                BlockedNumbersFailedFlow2(BlockedNumbersFailedFlow(events)),
                BlockNumberRequestedFlow2(BlockNumberRequestedFlow(events)),
                BlockNumberSuccessfulFlow2(BlockNumberSuccessfulFlow(events)),
                BlockNumberFailedFlow2(BlockNumberFailedFlow(events)),
                UnblockNumberRequestedFlow2(UnblockNumberRequestedFlow(events)),
                UnblockNumberSuccessfulFlow2(UnblockNumberSuccessfulFlow(events)),
                UnblockNumberFailedFlow2(UnblockNumberFailedFlow(events)),
            )
        }
}
