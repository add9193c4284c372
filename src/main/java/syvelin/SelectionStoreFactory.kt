/*
 * Koin definition that builds the SIM subscription selection store from its effect and two
 * TelePackageRepository lookups taken from the same scope. Under the single binding in
 * SimManagementModules, both lookups yield the one service instance.
 */
package syvelin

import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStoreEffect

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ej.TelePackageRepository

internal class SelectionStoreFactory : (Scope, ParametersHolder) -> SimSubscriptionSelectionStore {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SimSubscriptionSelectionStore {
        val effect = scope.get<SimSubscriptionSelectionStoreEffect>()
        val firstRepository = scope.get<TelePackageRepository>()
        // This is a second get of the same type, so it returns whatever the first lookup got from
        // this scope.
        val secondRepository = scope.get<TelePackageRepository>()
        return SimSubscriptionSelectionStore(effect, firstRepository, secondRepository)
    }
}
