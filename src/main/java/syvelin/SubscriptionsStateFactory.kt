/*
 * Koin definition that builds the subscriptions store from the SimSubscriptionsEffect in scope,
 * which SubscriptionsStoreFactory supplies; SimStateFactory then wraps this store.
 */
package syvelin

import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SubscriptionsStateFactory : (Scope, ParametersHolder) -> SimSubscriptionsStore {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SimSubscriptionsStore {
        val effect = scope.get<SimSubscriptionsEffect>()
        return SimSubscriptionsStore(effect)
    }

}
