package di

import org.koin.core.module.Module
import org.koin.dsl.module

val apiDatasourceModule: Module = module {
    // `single` builds the Retrofit-created datasource once and shares it.
    single(definition = ApiDatasourceProvider)
}
