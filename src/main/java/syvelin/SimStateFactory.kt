/*
 * Koin definition that wraps the SimSubscriptionsStore from scope in a
 * SimSubscriptionsStateHolder; the parameters are not used.
 */
package syvelin

import app.ephone.sim_management.core.state.SimSubscriptionsStateHolder
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SimStateFactory : (Scope, ParametersHolder) -> SimSubscriptionsStateHolder {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SimSubscriptionsStateHolder {
        val sim = scope.get<SimSubscriptionsStore>()
        return SimSubscriptionsStateHolder(sim)
    }
}
