/*
 * Assembles the AccountManager for Koin from four dependencies in the scope: the Android Context,
 * the account cache port, the remote port and the service cache port. Each is looked up by type,
 * and Koin's get throws if a type has no definition, so the manager is never built without all
 * four.
 */
package di2

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ports.AccountCachePort
import ports.AccountRemotePort
import ports.AccountServiceCachePort
import account.service.AccountManager

object AccountManagerDefinition : (Scope, ParametersHolder) -> AccountManager {
    override fun invoke(scope: Scope, instance: ParametersHolder): AccountManager {
        val context: Context = scope.get()
        val cachePort: AccountCachePort = scope.get()
        val remotePort: AccountRemotePort = scope.get()
        val accountServiceCachePort: AccountServiceCachePort = scope.get()
        return AccountManager(
            context = context,
            accountCachePort = cachePort,
            accountRemotePort = remotePort,
            accountServiceCachePort = accountServiceCachePort,
        )
    }
}
