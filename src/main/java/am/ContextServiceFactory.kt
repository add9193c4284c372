/*
 * Builds the UssdManagerAccountRepository for Koin, taking its context argument from the same
 * scope each time invoke runs.
 */
package am

import ussd.login.UssdManagerAccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextServiceFactory : (Scope, ParametersHolder) -> UssdManagerAccountRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UssdManagerAccountRepository {
        return UssdManagerAccountRepository(
            context = scope.get(),
        )
    }
}
