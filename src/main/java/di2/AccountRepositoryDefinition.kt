/*
 * Creates the AccountCachePortImpl for Koin and passes the scope's AccountSyncer as its accountDao
 * argument. The parameters holder is not read.
 */
package di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.account.remote.AccountCachePortImpl
import account2.AccountSyncer

object AccountRepositoryDefinition : (Scope, ParametersHolder) -> AccountCachePortImpl {
    override fun invoke(scope: Scope, instance: ParametersHolder): AccountCachePortImpl {
        val remotePort: AccountSyncer = scope.get()
        return AccountCachePortImpl(
            accountDao = remotePort,
        )
    }
}
