/*
 * Koin definition that builds BankEventStore around an effects dependency resolved from the scope.
 */
package zenlalor

import app.bank.analytics.BankEventStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val bankingStateProviderDefinition: (Scope, ParametersHolder) -> BankEventStore = { sc, _ ->
    BankEventStore(
        effects = sc.get()
    )
}
