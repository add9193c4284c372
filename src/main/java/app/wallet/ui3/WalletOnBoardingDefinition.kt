/*
 * This Koin definition builds a WalletOnBoardingService from the SIM state store, app service and
 * wallet state store in the scope, and ignores the parameters holder.
 */
package app.wallet.ui3

import app.ephone.sim_management.core.state.SimStateStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import services.AppService
import walletservice.WalletOnBoardingService
import walletstate.WalletStateStore

object WalletOnBoardingDefinition {
    /**
     * Each scope.get throws if its type has no definition, so all three must be registered.
     */
    val instance: (scope: Scope, params: ParametersHolder) -> WalletOnBoardingService = { scope, _ ->
        WalletOnBoardingService(
            scope.get<SimStateStore>(),
            scope.get<AppService>(),
            scope.get<WalletStateStore>()
        )
    }
}
