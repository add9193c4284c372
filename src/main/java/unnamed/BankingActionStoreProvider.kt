/*
 * Koin definition that discards its scope and parameters and always returns the BankActionEffects
 * object.
 */
package unnamed

import app.ephone.banking.core.state.action.BankActionEffects
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BankingActionStoreProvider: (Scope, ParametersHolder) -> BankActionEffects = { _, _ -> BankActionEffects }
