/*
 * Provides the Koin definition that wraps the registered translation REST datasource in a
 * TranslationRepositoryImpl.
 */
package app.translation.di

import app.ephone.translation.infrastructure.datastores.TranslationRestAPIDatasource
import app.translation.adapters.TranslationRepositoryImpl
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object TranslationRepositoryDefinition : Function2<Scope, ParametersHolder, TranslationRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): TranslationRepositoryImpl {
        // Resolution fails if no datasource is registered in the scope, and any passed parameters
        // are ignored.
        return TranslationRepositoryImpl(scope.get<TranslationRestAPIDatasource>())
    }
}
