/*
 * Creates the UssdGraphAPIDatasource by having the scope's Retrofit instance generate an
 * implementation of the interface. Its base URL, converters and HTTP client therefore come from
 * that Retrofit binding.
 */
package app.di.modules3

import app.ephone.ussd.infrastructure.datasources.api.UssdGraphAPIDatasource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Provider for UssdGraphAPIDatasource implementation
 */
object UssdGraphApiProvider : (Scope, ParametersHolder) -> UssdGraphAPIDatasource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UssdGraphAPIDatasource =
        scope.get<Retrofit>().create(UssdGraphAPIDatasource::class.java)
}
