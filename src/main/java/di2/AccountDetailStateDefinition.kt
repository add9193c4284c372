package di2

import app.ephone.feature.account.state.accountDetail.AccountDetailEffectHandler
import db.AccountDetailStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AccountDetailStateDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, instance: ParametersHolder): Any {
        val handler: AccountDetailEffectHandler = scope.get()
        // Requires an AccountDetailEffectHandler in scope, which is itself built around
        // AccountStore.
        return AccountDetailStore(accountDetailEffects = handler)
    }
}
