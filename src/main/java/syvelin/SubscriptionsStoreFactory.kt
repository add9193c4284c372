/*
 * Koin definition that builds the subscriptions effect from the TelePackageRepository in scope;
 * SubscriptionsStateFactory consumes it to build the store.
 */
package syvelin

import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsEffect

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ej.TelePackageRepository

internal class SubscriptionsStoreFactory : (Scope, ParametersHolder) -> SimSubscriptionsEffect {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SimSubscriptionsEffect {
        val repository = scope.get<TelePackageRepository>()
        return SimSubscriptionsEffect(repository)
    }
}
