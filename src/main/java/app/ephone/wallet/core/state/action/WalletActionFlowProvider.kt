/*
 * Merges four wallet-action event flows into one analytics event stream, taking the source events
 * from the WalletActionStore held in the global Koin container, so Koin must already be started
 * when getEventFlow is called.
 */
package app.ephone.wallet.core.state.action

import flow.collect.ActionFlow
import walletaction.ActionResultAdapter
import walletaction.FailedActionFlow
import walletaction.PerformActionFailedFlow
import walletaction.PerformActionRequestedFlow
import walletaction.PerformActionStartedFlow
import walletaction.RequestedActionFlow
import walletaction.StartedActionFlow
import walletaction.SuccessActionFlow
import walletaction.WalletActionStore
import analytics.EventFlowSource
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

data object WalletActionFlowProvider : EventFlowSource {
    override fun getEventFlow(): ActionFlow {
        // Resolved on each call rather than when the object is created, so the provider can exist
        // before Koin starts.
        val store = GlobalContext.get()
            .get<WalletActionStore>()
            .eventFlow
        // merge collects all four flows at once and interleaves their emissions with no order
        // between them.
        return merge(
            RequestedActionFlow(PerformActionRequestedFlow(store)),
            StartedActionFlow(PerformActionStartedFlow(store)),
            FailedActionFlow(PerformActionFailedFlow(store)),
            ActionResultAdapter(
                SuccessActionFlow(store)
            ),
        )
    }
}
