/*
 * This Koin definition builds a WalletRepository around the scope's WalletDataSource and ignores
 * any parameters passed to it.
 */
package app.wallet.ui3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import walletservice.WalletRepository
import walletsource.WalletDataSource

object WalletRepositoryDefinition {
    val instance: (scope: Scope, params: ParametersHolder) -> WalletRepository = { scope, _ ->
        WalletRepository(
            scope.get<WalletDataSource>()
        )
    }
}
