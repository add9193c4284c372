/*
 * Koin definition yielding the WalletStateFlowProvider instance for any scope and parameters,
 * usable directly as the definition of a single.
 */
package unnamed

import app.ephone.wallet.core.state.WalletStateFlowProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WalletStateFactory : Function2<Scope, ParametersHolder, WalletStateFlowProvider> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): WalletStateFlowProvider = WalletStateFlowProvider
}
