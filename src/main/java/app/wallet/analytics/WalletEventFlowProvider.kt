/*
 * Builds the analytics flow from the wallet store resolved through Koin: store states are
 * debounced, fed into three independent chains that are each deduplicated and wrapped twice, then
 * merged into one flow.
 */
package app.wallet.analytics

import analytics.StateFlowSource
import app.ephone.wallet.core.state.WalletEntityStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

public object WalletEventFlowProvider : StateFlowSource {
    override fun getStateFlow(): Flow<*> {
        // Resolved on each call, so Koin must be started before getStateFlow runs.
        val store = GlobalContext.get().get<WalletEntityStore>()

        // Emits a state only after 5000 ms pass with no newer one, so a burst of updates yields
        // just its last state.
        val events = store.state.debounce(5000L)

        val hasWalletSource = HasAccountsFlow(events).distinctUntilChanged()
        val hasWalletMapped = BooleanFilterFlow(hasWalletSource)
        val hasWalletProperty = HasWalletPropertyFlow(hasWalletMapped)

        val userPropertySource = WalletAccountIdsFlow(events).distinctUntilChanged()
        val userPropertyMapped = StringFilterFlow(userPropertySource)
        val userProperty = UserPropertyFlow(userPropertyMapped)

        val walletNamesSource = WalletNameListFlow(events).distinctUntilChanged()
        val walletNamesMapped = WalletNamesFilterFlow(walletNamesSource)
        val walletNamesProperty = WalletNamesPropertyFlow(walletNamesMapped)

        return merge(
            hasWalletProperty,
            userProperty,
            walletNamesProperty,
        )
    }
}
