/*
 * Creates the AccountDetailStore for Koin and wires in the AccountDetailEffectHandler from the
 * same scope, so that handler must also be resolvable there.
 */
package di2

import app.ephone.feature.account.state.accountDetail.AccountDetailEffectHandler
import db.AccountDetailStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountDetailStateDefinition : (Scope, ParametersHolder) -> AccountDetailStore {
    override fun invoke(scope: Scope, instance: ParametersHolder): AccountDetailStore {
        val handler: AccountDetailEffectHandler = scope.get()
        return AccountDetailStore(accountDetailEffects = handler)
    }
}
