/*
 * Creates the account-detail effect handler for Koin. It resolves the AccountStore from the scope
 * and passes it in, and it never reads the parameters holder.
 */
package di2

import app.ephone.feature.account.state.account.AccountStore
import app.ephone.feature.account.state.accountDetail.AccountDetailEffectHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountDetailEffectHandlerDefinition : (Scope, ParametersHolder) -> AccountDetailEffectHandler {
    override fun invoke(scope: Scope, instance: ParametersHolder): AccountDetailEffectHandler {
        val store: AccountStore = scope.get()
        return AccountDetailEffectHandler(accountStore = store)
    }
}
