/*
 * Koin definition that builds ServiceRepositoryImpl as the ItemsLoader, taking its SelectionStore
 * from the same scope.
 */
package app.ephone.di5

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import vi.SelectionStore
import app.services.adapters.ServiceRepositoryImpl

internal object CacheSingleDefinition: Function2<Scope, ParametersHolder, ServiceRepositoryImpl> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ServiceRepositoryImpl {
        // The passed parameters are never read.
        return ServiceRepositoryImpl(p1.get(SelectionStore::class,null,null))
    }
}
