/*
 * Builds a TransferBalanceAdapter whose only dependency is the HttpClient resolved from the Koin
 * scope.
 */
package app.airtime.di

import io.ktor.client.HttpClient
import airtime.adapters.TransferBalanceAdapter
import org.koin.core.scope.Scope

internal val TransactionSourceFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, TransferBalanceAdapter> = {
    scope, parameters ->
    TransferBalanceAdapter(
        httpClient =
            scope.get<HttpClient>(),
    )
}
