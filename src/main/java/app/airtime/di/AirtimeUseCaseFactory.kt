/*
 * Builds an AirtimeUserRepositoryAdapter from the ItemRepository, passed as its airtimeDao, and
 * the HttpClient, both resolved from the Koin scope.
 */
package app.airtime.di

import io.ktor.client.HttpClient
import airtime.adapters.AirtimeUserRepositoryAdapter
import app.airtime.db.ItemRepository
import org.koin.core.scope.Scope

internal val AirtimeUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, AirtimeUserRepositoryAdapter> = {
    scope, parameters ->
    AirtimeUserRepositoryAdapter(
        airtimeDao =
            scope.get<ItemRepository>(),
        httpClient =
            scope.get<HttpClient>(),
    )
}
