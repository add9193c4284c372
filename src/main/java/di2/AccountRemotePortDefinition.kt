/*
 * Builds the concrete AccountRemotePortImpl for Koin from the Android Context and the
 * AccountRestAPIDatasource in the scope. It returns the implementation type rather than a port
 * interface and reads no parameters.
 */
package di2

import android.content.Context
import app.ephone.feature.account.infrastructure.api.AccountRestAPIDatasource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.account.remote.AccountRemotePortImpl

object AccountRemotePortDefinition : (Scope, ParametersHolder) -> AccountRemotePortImpl {
    override fun invoke(scope: Scope, instance: ParametersHolder): AccountRemotePortImpl {
        val context: Context = scope.get()
        val datasources: AccountRestAPIDatasource = scope.get()
        return AccountRemotePortImpl(
            context = context,
            remoteDatasource = datasources,
        )
    }
}
