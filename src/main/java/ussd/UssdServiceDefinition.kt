/*
 * Koin definition that builds UssdService. It resolves the context, the permission service, the
 * SIM subscription selection store, the goal executor and the USSD request store from the scope,
 * and passes them in that order. UssdExecuteContinuation then uses the service's permission check,
 * SIM selection and dialing.
 */
package ussd

import android.content.Context
import app.ephone.lib.ussd.AccessibilityUSSDRequestStore
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ussd.runner.GoalExecutor
import permission.service.PermissionService

class UssdServiceDefinition : Function2<Scope, ParametersHolder, UssdService> {
    override fun invoke(scope: Scope, params: ParametersHolder): UssdService {
        val context = scope.get<Context>()
        // The PermissionService is held as syncDataSource and is the second constructor argument.
        val syncDataSource = scope.get<PermissionService>()
        val simSubscriptionSelectionStore = scope.get<SimSubscriptionSelectionStore>()
        val goalExecutor = scope.get<GoalExecutor>()
        // This is the singleton that UssdDiModule registers, so the service reports to the same
        // store the effect middleware serves.
        val ussdStore = scope.get<AccessibilityUSSDRequestStore>()
        return UssdService(context, syncDataSource, simSubscriptionSelectionStore, goalExecutor, ussdStore)
    }
}
