/*
 * Builds a RechargeAirtimeAdapter whose only dependency is the HttpClient resolved from the Koin
 * scope.
 */
package app.airtime.di

import io.ktor.client.HttpClient
import airtime.adapters.RechargeAirtimeAdapter
import org.koin.core.scope.Scope

internal val PromoCodeSourceFactory: Function2<Scope, org.koin.core.parameter.ParametersHolder, RechargeAirtimeAdapter> = {
    scope, parameters ->
    RechargeAirtimeAdapter(
        httpClient =
            scope.get<HttpClient>(),
    )
}
