/*
 * Koin definition that builds the account REST data source by having the shared Retrofit instance
 * implement its interface.
 */
package di2

import app.ephone.feature.account.infrastructure.api.AccountRestAPIDatasource
import org.koin.core.definition.Definition
import retrofit2.Retrofit

val AccountRestApiDefinition: Definition<AccountRestAPIDatasource> = {
    val retrofit = get<Retrofit>()
    retrofit.create(AccountRestAPIDatasource::class.java)
}
