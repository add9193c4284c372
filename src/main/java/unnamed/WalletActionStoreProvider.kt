/*
 * Koin definition that ignores its inputs and always returns the WalletActionFlowProvider object.
 */
package unnamed

import app.ephone.wallet.core.state.action.WalletActionFlowProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val WalletActionStoreProvider: (Scope, ParametersHolder) -> WalletActionFlowProvider = { _, _ -> WalletActionFlowProvider }
