package app.wallet.analytics

import analytics.StateFlowSource
import analytics2.LogEventCommand
import app.ephone.wallet.core.state.WalletEntityStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

public object HomeFeatureSubGraphFlowProvider2 : StateFlowSource {
    override fun getStateFlow(): Flow<LogEventCommand> {
        // Resolved from the global Koin context on each call; throws if no WalletEntityStore is
        // registered.
        val store = GlobalContext.get().get<WalletEntityStore>()

        // Debounce keeps only the last event of a burst arriving within 5000 ms; a stream that
        // never pauses that long emits nothing.
        val events = store.events().debounce(5000L)

        // Repeated values are dropped, so a property is logged only when it changes.
        val hasWalletSource = HasWalletSourceFlow(events).distinctUntilChanged()
        val hasWalletMapped = HasWalletMappedFlow(hasWalletSource)
        val hasWalletProperty = HasWalletPropertyFlow(hasWalletMapped)

        val userPropertySource = UserPropertySourceFlow(events).distinctUntilChanged()
        val userPropertyMapped = UserPropertyMappedFlow(userPropertySource)
        val userProperty = UserPropertyFlow(userPropertyMapped)

        val walletNamesSource = WalletNamesSourceFlow(events).distinctUntilChanged()
        val walletNamesMapped = WalletNamesMappedFlow(walletNamesSource)
        val walletNamesProperty = WalletNamesPropertyFlow(walletNamesMapped)

        return merge(
            hasWalletProperty,
            userProperty,
            walletNamesProperty,
        )
    }
}
