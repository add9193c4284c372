package am

import ussd.login.DalnoVanAccountPort
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextServiceFactory : (Scope, ParametersHolder) -> DalnoVanAccountPort {
    /**
     * A context must be registered in the scope, or creation fails.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DalnoVanAccountPort {
        return DalnoVanAccountPort(
            context = scope.get(),
        )
    }
}
