/*
 * Binds WalletEventFlowProvider through WalletEntityStateFactory as a StateFlowSource singleton,
 * keyed by the wallet entity qualifier string.
 */
package unnamed

import analytics.StateFlowSource
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object WalletEntityStoreModule {
    val module: Module =
        module {
            single<StateFlowSource>(
                named("app.ephone.wallet.core.state.WalletEntityStoreStateProcessor"),
                definition = WalletEntityStateFactory,
            )
        }
}
