package di2

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pa.AccountCachePort
import pa.AccountRemotePort
import pa.AccountServiceCachePort
import account.service.AccountManager

class AccountRepositoryDefinition2 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, instance: ParametersHolder): Any {
        val context: Context = scope.get()
        val cachePort: AccountCachePort = scope.get()
        val remotePort: AccountRemotePort = scope.get()
        val accountServiceCachePort: AccountServiceCachePort = scope.get()
        // The ports are resolved by interface type, so whichever implementations are registered
        // for them end up inside AccountManager.
        return AccountManager(
            context = context,
            cachePort = cachePort,
            remotePort = remotePort,
            accountServiceCachePort = accountServiceCachePort,
        )
    }
}
