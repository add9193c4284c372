/*
 * Koin definition that returns the BankEventsFlow object whatever scope or parameters arrive.
 */
package unnamed

import app.ephone.banking.core.state.BankEventsFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BankingStoreProvider: (Scope, ParametersHolder) -> BankEventsFlow = { _, _ -> BankEventsFlow }
