/*
 * Koin definition that builds the selection store's effect from the TelePackageRepository in
 * scope; SelectionStoreFactory then takes this effect from the same scope.
 */
package syvelin

import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStoreEffect

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ej.TelePackageRepository

internal class SubscriptionSelectionStoreFactory : (Scope, ParametersHolder) -> SimSubscriptionSelectionStoreEffect {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SimSubscriptionSelectionStoreEffect {
        val repository = scope.get<TelePackageRepository>()
        return SimSubscriptionSelectionStoreEffect(repository)
    }
}
