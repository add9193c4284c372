package app.ephone.call.core.state.callBlocking

import flow.collect.ActionFlow
import analytics.EventFlowSource
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import org.koin.core.component.KoinComponent

/**
 * Each read of eventFlow looks up CallBlockingStore through Koin again and builds a new merged
 * flow, so separate collectors get separate pipelines.
 */
object CallBlockingReducers : EventFlowSource, KoinComponent {
    override fun getEventFlow(): ActionFlow {
            val callBlockingStore = getKoin().get<CallBlockingStore>()
            val events = callBlockingStore.eventFlow

            // Every branch filters the same store event flow and keeps only its own event type
            // before mapping it.
            val blockedNumbersRequestedFlow =
                events.filterIsInstance<CallBlockingEvent.BlockedNumbersRequested>()
            val blockedNumbersReceivedFlow =
                events.filterIsInstance<CallBlockingEvent.BlockedNumbersReceived>()
            val blockedNumbersFailedFlow =
                events.filterIsInstance<CallBlockingEvent.BlockedNumbersFailed>()
            val blockNumberRequestedFlow =
                events.filterIsInstance<CallBlockingEvent.BlockNumberRequested>()
            val blockNumberSuccessfulFlow =
                events.filterIsInstance<CallBlockingEvent.BlockNumberSuccessful>()
            val blockNumberFailedFlow =
                events.filterIsInstance<CallBlockingEvent.BlockNumberFailed>()
            val unblockNumberRequestedFlow =
                events.filterIsInstance<CallBlockingEvent.UnblockNumberRequested>()
            val unblockNumberSuccessfulFlow =
                events.filterIsInstance<CallBlockingEvent.UnblockNumberSuccessful>()
            val unblockNumberFailedFlow =
                events.filterIsInstance<CallBlockingEvent.UnblockNumberFailed>()

            // merge collects all nine branches concurrently, so outputs from different event types
            // keep no fixed order between them.
            return merge(
                blockedNumbersRequestedFlow.blockedNumbersRequested(),
                blockedNumbersReceivedFlow.blockedNumbersReceived(),
                blockedNumbersFailedFlow.blockedNumbersFailed(),
                blockNumberRequestedFlow.blockNumberRequested(),
                blockNumberSuccessfulFlow.blockNumberSuccessful(),
                blockNumberFailedFlow.blockNumberFailed(),
                unblockNumberRequestedFlow.unlockNumberRequested(),
                unblockNumberSuccessfulFlow.unlockNumberSuccessful(),
                unblockNumberFailedFlow.unlockNumberFailed()
            )
        }
}
