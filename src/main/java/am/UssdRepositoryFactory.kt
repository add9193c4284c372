/*
 * Creates the UssdManagerLoginAdapter that the module also exposes as UssdManagerLoginPort,
 * resolving its datasource, event context provider and identity provider from the Koin scope.
 */
package am

import ussd.login.UssdManagerLoginAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UssdRepositoryFactory : (Scope, ParametersHolder) -> UssdManagerLoginAdapter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UssdManagerLoginAdapter {
        return UssdManagerLoginAdapter(
            ussdManagerDatasource = scope.get(),
            eventContextProviderPort = scope.get(),
            identityProvider = scope.get()
        )
    }
}
