/*
 * Supplies the account-detail controller for Koin. It takes the AccountDetailStore from the scope
 * and wraps it in an AccountDetailPageControllerImpl, and it ignores the parameters holder.
 */
package di2

import db.AccountDetailStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import account.controllers.AccountDetailPageControllerImpl
import app.account.settings.AccountDetailController

class AccountDatasourceDefinition : (Scope, ParametersHolder) -> AccountDetailController {
    override fun invoke(scope: Scope, instance: ParametersHolder): AccountDetailController {
        val store: AccountDetailStore = scope.get()
        return AccountDetailPageControllerImpl(accountDetailStore = store)
    }
}
