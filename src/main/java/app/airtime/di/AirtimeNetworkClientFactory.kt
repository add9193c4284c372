package app.airtime.di

import airtime.adapters.RefillOrderAdapter
import android.content.Context
import app.caltafen.RefillOrderMapper
import org.koin.core.scope.Scope
import airtime.services.AirtimeUserRepository

/**
 * Besides the client, the user repository and the mapper, this needs an Android Context, which
 * must also be resolvable from this scope.
 */
internal val AirtimeNetworkClientFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, RefillOrderAdapter> = {
    scope, parameters ->
    RefillOrderAdapter(
        appContext =
            scope.get<Context>(),
        httpClient =
            scope.get<p50.a_2>(),
        airtimeUserRepository =
            scope.get<AirtimeUserRepository>(),
        refillOrderMapper =
            scope.get<RefillOrderMapper>(),
    )
}
