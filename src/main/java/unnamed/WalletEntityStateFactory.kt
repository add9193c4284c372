/*
 * Public Koin definition that returns the WalletEventFlowProvider instance and ignores the scope
 * and parameters passed to it.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.wallet.analytics.WalletEventFlowProvider

object WalletEntityStateFactory : Function2<Scope, ParametersHolder, WalletEventFlowProvider> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): WalletEventFlowProvider = WalletEventFlowProvider
}
