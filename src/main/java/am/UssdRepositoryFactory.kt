package am

import ussd.login.DalnoVanLoginAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UssdRepositoryFactory : (Scope, ParametersHolder) -> DalnoVanLoginAdapter {
    /**
     * The datasource, user properties and identity API all come from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DalnoVanLoginAdapter {
        return DalnoVanLoginAdapter(
            dalnoVanDatasource = scope.get(),
            eventContextProviderPort = scope.get(),
            identityProvider = scope.get()
        )
    }
}
