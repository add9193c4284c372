package am

import ussd.login.UssdLoginAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UssdRepositoryFactory : (Scope, ParametersHolder) -> UssdLoginAdapter {
    /**
     * The datasource, user properties and identity API all come from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UssdLoginAdapter {
        return UssdLoginAdapter(
            datasource = scope.get(),
            userProperties = scope.get(),
            identityApi = scope.get()
        )
    }
}
