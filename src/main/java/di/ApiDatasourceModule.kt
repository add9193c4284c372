/*
 * Registers one Koin singleton APIDatasource, built by ApiDatasourceProvider on first request.
 */
package di

import app.ephone.libs.firebase.infrastructure.datasources.APIDatasource
import org.koin.core.module.Module
import org.koin.dsl.module

val apiDatasourceModule: Module = module {
    single<APIDatasource>(definition = ApiDatasourceProvider)
}
