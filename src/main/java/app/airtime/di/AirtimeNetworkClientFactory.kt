/*
 * Wires a RefillOrderAdapter with the Android Context, the HttpClient, the airtime user repository
 * and the refill order mapper, all four resolved from the Koin scope by type.
 */
package app.airtime.di

import io.ktor.client.HttpClient
import airtime.adapters.RefillOrderAdapter
import android.content.Context
import app.caltafen.RefillOrderMapper
import org.koin.core.scope.Scope
import airtime.services.AirtimeUserRepository

internal val AirtimeNetworkClientFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, RefillOrderAdapter> = {
    scope, parameters ->
    RefillOrderAdapter(
        context =
            scope.get<Context>(),
        httpClient =
            scope.get<HttpClient>(),
        airtimeUserRepository =
            scope.get<AirtimeUserRepository>(),
        mapper =
            scope.get<RefillOrderMapper>(),
    )
}
