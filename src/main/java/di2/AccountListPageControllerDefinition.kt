/*
 * Supplies the account-list callbacks for Koin. It wraps the scope's AccountStore in an
 * AccountListPageControllerImpl and returns it as AccountScreenCallbacks, without reading the
 * parameters holder.
 */
package di2

import app.ephone.feature.account.state.account.AccountStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import account.controllers.AccountListPageControllerImpl
import app.auth2.AccountScreenCallbacks

@Suppress("UNCHECKED_CAST")
class AccountListPageControllerDefinition : (Scope, ParametersHolder) -> AccountScreenCallbacks {
    override fun invoke(scope: Scope, instance: ParametersHolder): AccountScreenCallbacks {
        val store: AccountStore = scope.get()
        return AccountListPageControllerImpl(accountStore = store)
    }
}
