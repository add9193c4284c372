package app.ephone.actions

import android.content.Context
import app.ephone.feature.account.state.account.AccountStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that resolves Context and AccountStore from the scope to build an
 * IdentityProviderImpl.
 */
class ContextAccountFactory : Function2<Scope, ParametersHolder, IdentityProviderImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): IdentityProviderImpl {
        val param1 = p1.get<Context>()
        val param2 = p1.get<AccountStore>()
        return IdentityProviderImpl(context = param1, accountStore = param2)
    }
}
