/*
 * Koin definition that builds the bank page presenter, imported as BankLinkState, resolving each
 * of its four stores from the scope by type.
 */
package zenlalor

import presentation.BankPagePresenter as BankLinkState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val bankPagePresenterDefinition: (Scope, ParametersHolder) -> BankLinkState = { scope, _ ->
    BankLinkState(
        store = scope.get(),
        actionStore = scope.get(),
        simSubscriptionsStore = scope.get(),
        simSubscriptionSwitcherStore = scope.get()
    )
}
