/*
 * Koin definition that builds BankHomeHandlerImpl, resolving its three stores from the scope by
 * type.
 */
package zenlalor

import lanmetec.BankHomeHandlerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val simBankingSyncDefinition: (Scope, ParametersHolder) -> BankHomeHandlerImpl = { scope, _ ->
    BankHomeHandlerImpl(
        simSubscriptionSwitcherStore = scope.get(),
        store = scope.get(),
        actionStore = scope.get()
    )
}
