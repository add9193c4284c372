/*
 * Returns the NavigationFlowProvider instance on every call, so NavigationStoreModule can pass
 * this object straight to single.
 */
package unnamed

import app.ephone.navigation.state.NavigationFlowProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationStateFactory : Function2<Scope, ParametersHolder, NavigationFlowProvider> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): NavigationFlowProvider = NavigationFlowProvider
}
