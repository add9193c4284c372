/*
 * Exposes the wallet selector store's events to analytics as a single flow. Each of the five
 * wrapper flows reads the same store eventFlow, and merge combines them, so their emissions arrive
 * interleaved in the order they are produced.
 */
package app.ephone.wallet.core.state.selector

import analytics.EventFlowSource
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext
import torsato.ClearPreferredWalletFilter
import torsato.ClearPreferredWalletFlow
import torsato.PreferredWalletFlow
import torsato.RequestCompletedEventFlow
import torsato.RequestCompletedFilter
import torsato.RequestedEventFilter
import torsato.RequestedEventFlow
import torsato.SetPreferredWalletFlow
import torsato.UserSelectionEventFlow
import torsato.UserSelectionInitiatedFilter

/**
 * Provides the merged event flows of the wallet selector store.
 */
object WalletSelectorStreamProvider : EventFlowSource {
  /**
   * The store is taken from the global Koin container on each call, so Koin must already be
   * started, and every call builds a fresh merged flow over the same upstream.
   */
  override fun getEventFlow() =
      GlobalContext.get().get<WalletSelectorStore>().eventFlow.let { everything ->
        merge(
            RequestedEventFlow(
                RequestedEventFilter(
                    upstream = everything,
                ),
            ),
            UserSelectionEventFlow(
                UserSelectionInitiatedFilter(
                    upstream = everything,
                ),
            ),
            RequestCompletedEventFlow(
                RequestCompletedFilter(
                    upstream = everything,
                ),
            ),
            ClearPreferredWalletFlow(
                ClearPreferredWalletFilter(
                    upstream = everything,
                ),
            ),
            SetPreferredWalletFlow(
                PreferredWalletFlow(
                    upstream = everything,
                ),
            ),
        )
      }
}
