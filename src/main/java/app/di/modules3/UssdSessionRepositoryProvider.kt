package app.di.modules3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import adapters.UssdSessionRepositoryImpl

/**
 * Provider for UssdSessionRepository implementation
 */
object UssdSessionRepositoryProvider : (Scope, ParametersHolder) -> UssdSessionRepositoryImpl {
    /**
     * All seven dependencies resolve by type alone. A missing binding fails when this provider
     * runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UssdSessionRepositoryImpl = 
        UssdSessionRepositoryImpl(
            ussdApi = scope.get(),
            ussdDatasource = scope.get(),
            analytics = scope.get(),
            ussdErrorMapper = scope.get(),
            identityProvider = scope.get(),
            sessionIdProvider = scope.get(),
            userProperties = scope.get()
        )
}
