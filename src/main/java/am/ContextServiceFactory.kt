package am

import ussd.login.DalnoVanAccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextServiceFactory : (Scope, ParametersHolder) -> DalnoVanAccountRepository {
    /**
     * A context must be registered in the scope, or creation fails.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DalnoVanAccountRepository {
        return DalnoVanAccountRepository(
            context = scope.get(),
        )
    }
}
