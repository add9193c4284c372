package app.airtime.di

import io.ktor.client.HttpClient
import airtime.adapters.LoadSolsaTiaAdapter
import app.caltafen.SolsaTiaMapper
import org.koin.core.scope.Scope
import airtime.services.AirtimeUserRepository
import app.ephone.feature.account.state.account.AccountStore

/**
 * Combines p50.a_2, AirtimeUserRepository and SolsaTiaMapper. Resolving the mapper pulls in
 * four more mappers.
 */
internal val BalanceTransferSourceFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, LoadSolsaTiaAdapter> = {
    scope, parameters ->
    LoadSolsaTiaAdapter(
        httpClient =
            scope.get<HttpClient>(),
            airtimeUserRepository =
            scope.get<AirtimeUserRepository>(),
            solsaTiaMapper =
            scope.get<SolsaTiaMapper>(),
            accountStore =
            scope.get<AccountStore>(),
    )
}
