/*
 * Koin definition that fits single's definition parameter, ignores scope and parameters, and
 * always returns BalanceTransferEffectsModule.
 */
package unnamed

import app.ephone.telecom.balance_transfer.application.balanceTransferStore.BalanceTransferEffectsModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BalanceTransferStoreProvider: (Scope, ParametersHolder) -> BalanceTransferEffectsModule = { _, _ -> BalanceTransferEffectsModule }
