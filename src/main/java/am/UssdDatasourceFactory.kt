/*
 * Turns the UssdManagerDatasource interface into a Retrofit-generated implementation, using the
 * Retrofit instance from the scope, so that instance's configuration applies to every call.
 */
package am

import app.ephone.ussd.device_runner.datasources.UssdManagerDatasource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object UssdDatasourceFactory : (Scope, ParametersHolder) -> UssdManagerDatasource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UssdManagerDatasource {
        return scope.get<Retrofit>().create(UssdManagerDatasource::class.java)
    }
}
