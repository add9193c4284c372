package unnamed

import app.ephone.wallet.core.state.selector.WalletSelectorStreamProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returns WalletSelectorStreamProvider itself; scope and parameters have no effect on the result.
 */
val WalletSelectorStoreProvider: (Scope, ParametersHolder) -> WalletSelectorStreamProvider = { _, _ -> WalletSelectorStreamProvider }
