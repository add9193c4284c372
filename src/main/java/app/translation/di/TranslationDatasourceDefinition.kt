/*
 * Provides the Koin definition that builds the translation REST datasource from the scope's
 * Retrofit instance.
 */
package app.translation.di

import app.ephone.translation.infrastructure.datastores.TranslationRestAPIDatasource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit

object TranslationDatasourceDefinition : Function2<Scope, ParametersHolder, TranslationRestAPIDatasource> {
    override fun invoke(scope: Scope, params: ParametersHolder): TranslationRestAPIDatasource {
        // A Retrofit must already be registered in the scope. The parameters are ignored.
        return scope.get<Retrofit>().create(TranslationRestAPIDatasource::class.java)
    }
}
