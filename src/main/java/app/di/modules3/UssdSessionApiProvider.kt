/*
 * Creates the UssdSessionAPIDatasource as a Retrofit-generated implementation of the interface. It
 * uses the Retrofit instance bound in the scope, and with it that instance's base URL, converters
 * and HTTP client.
 */
package app.di.modules3

import app.ephone.ussd.infrastructure.datasources.api.UssdSessionAPIDatasource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Provider for UssdSessionAPIDatasource implementation
 */
object UssdSessionApiProvider : (Scope, ParametersHolder) -> UssdSessionAPIDatasource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UssdSessionAPIDatasource =
        scope.get<Retrofit>().create(UssdSessionAPIDatasource::class.java)
}
