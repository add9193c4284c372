/*
 * Koin definition that turns the scope's Retrofit instance into a TelePackageConfigSource by
 * letting Retrofit generate an implementation of TelePackageRestAPIDatasource.
 */
package calsatra

import app.ephone.telecom.airtime_package.infrastructure.datasources.restDatasources.TelePackageRestAPIDatasource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.telecom.airtime.TelePackageConfigSource
import retrofit2.Retrofit

object RestApiFactory: (Scope, ParametersHolder) -> TelePackageConfigSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TelePackageConfigSource {
        // Retrofit.create only accepts interfaces, and the return type means
        // TelePackageRestAPIDatasource must be a subtype of TelePackageConfigSource.
        return scope.get<Retrofit>().create(TelePackageRestAPIDatasource::class.java)
    }
}
