/*
 * Koin definition that returns the BankEventFlowProvider object; bankEntityModule binds it as a
 * StateFlowSource.
 */
package unnamed

import app.bank.analytics.BankEventFlowProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GlobalStoreProvider: (Scope, ParametersHolder) -> BankEventFlowProvider = { _, _ -> BankEventFlowProvider }
