/*
 * Creates the AccountLocalPortImpl for Koin from two dependencies in the scope. The AccountSyncer
 * goes in as accountDao and the AccountRestAPIDatasource as apiDatasource, and no parameters are
 * read from the holder.
 */
package di2

import app.ephone.feature.account.infrastructure.api.AccountRestAPIDatasource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.account.remote.AccountLocalPortImpl
import account2.AccountSyncer

object AccountServiceDefinition : (Scope, ParametersHolder) -> AccountLocalPortImpl {
    override fun invoke(scope: Scope, instance: ParametersHolder): AccountLocalPortImpl {
        val syncer: AccountSyncer = scope.get()
        val retrofitAPI: AccountRestAPIDatasource = scope.get()
        return AccountLocalPortImpl(
            accountDao = syncer,
            apiDatasource = retrofitAPI,
        )
    }
}
