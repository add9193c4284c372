/*
 * Builds a ServerDBUssdGraphRepository from five dependencies. The local datasource and both
 * mappers are resolved by type alone. The remote and cache datasources are selected by qualifier
 * name, so each name must match a registered definition exactly, or Koin throws on invocation.
 */
package app.di.modules3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import adapters.ServerDBUssdGraphRepository

/**
 * Provider for ServerDBUssdGraphRepository, wired with the "remote" and "cache" graph datasources
 */
object TransferRepositoryProvider : (Scope, ParametersHolder) -> ServerDBUssdGraphRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServerDBUssdGraphRepository = 
        ServerDBUssdGraphRepository(
            localDatasource = scope.get(),
            remoteDatasource = scope.get(named("remote")),
            cacheDatasource = scope.get(named("cache")),
            apiMapper = scope.get(),
            localMapper = scope.get()
        )
}
