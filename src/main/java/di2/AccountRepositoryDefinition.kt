package di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.account.remote.AccountCachePortImpl
import account2.AccountSyncer

class AccountRepositoryDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, instance: ParametersHolder): Any {
        val remotePort: AccountSyncer = scope.get()
        // Takes the AccountSyncer from scope, the same type AccountLocalPortImpl also receives.
        return AccountCachePortImpl(
            accountListSyncer = remotePort,
        )
    }
}
