/*
 * Builds an ApplyPromoCodeAdapter for the Koin scope, giving it the HttpClient that the same scope
 * resolves; the parameters go unused.
 */
package app.airtime.di

import io.ktor.client.HttpClient
import airtime.adapters.ApplyPromoCodeAdapter
import org.koin.core.scope.Scope

internal val AccountRepositoryFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ApplyPromoCodeAdapter> = {
    scope, parameters ->
    ApplyPromoCodeAdapter(
        httpClient =
            scope.get<HttpClient>(),
    )
}
