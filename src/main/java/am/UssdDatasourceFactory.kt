package am

import app.ephone.ussd.device_runner.datasources.DalnoVanDatasource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Retrofit generates the implementation at runtime, so DalnoVanDatasource must stay an
 * interface.
 */
object UssdDatasourceFactory : (Scope, ParametersHolder) -> DalnoVanDatasource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DalnoVanDatasource {
        return scope.get<Retrofit>().create(DalnoVanDatasource::class.java)
    }
}
