package calsatra

import app.ephone.telecom.airtime_package.infrastructure.datasources.restDatasources.PrileZoRestAPIDatasource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.telecom.airtime.PrileZoConfigSource
import retrofit2.Retrofit

object RestApiFactory: (Scope, ParametersHolder) -> PrileZoConfigSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PrileZoConfigSource {
        // Needs a Retrofit in the scope. The created proxy must be a PrileZoConfigSource for
        // this return to compile.
        return scope.get<Retrofit>().create(PrileZoRestAPIDatasource::class.java)
    }
}
