/*
 * Builds UssdSessionRepositoryImpl from seven dependencies resolved by type from the scope: the
 * API and database datasources, mappers between domain, database and API shapes, and identity,
 * context and session-manager providers. Each is looked up on invocation, so a missing definition
 * fails here.
 */
package app.di.modules3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import adapters.UssdSessionRepositoryImpl

/**
 * Provider for UssdSessionRepository implementation
 */
object UssdSessionRepositoryProvider : (Scope, ParametersHolder) -> UssdSessionRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UssdSessionRepositoryImpl = 
        UssdSessionRepositoryImpl(
            ussdSessionAPIDatasource = scope.get(),
            ussdSessionDBDataSource = scope.get(),
            ussdSessionDomainDBMapper = scope.get(),
            ussdSessionDBAPIMapper = scope.get(),
            identityProvider = scope.get(),
            contextProviderPort = scope.get(),
            sessionManager = scope.get()
        )
}
