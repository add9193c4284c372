/*
 * Builds a LoadAirtimeHistoryAdapter from four dependencies resolved from the Koin scope: the
 * HttpClient, the airtime user repository, the AirtimeHistoryMapper and the account store; the
 * parameters go unused.
 */
package app.airtime.di

import io.ktor.client.HttpClient
import airtime.adapters.LoadAirtimeHistoryAdapter
import app.caltafen.AirtimeHistoryMapper
import org.koin.core.scope.Scope
import airtime.services.AirtimeUserRepository
import app.ephone.feature.account.state.account.AccountStore

internal val BalanceTransferSourceFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, LoadAirtimeHistoryAdapter> = {
    scope, parameters ->
    LoadAirtimeHistoryAdapter(
        httpClient =
            scope.get<HttpClient>(),
            airtimeUserRepository =
            scope.get<AirtimeUserRepository>(),
            airtimeHistoryMapper =
            scope.get<AirtimeHistoryMapper>(),
            accountStore =
            scope.get<AccountStore>(),
    )
}
