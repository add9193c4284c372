/*
 * Koin module wiring localization: the REST datasource, repository, effect, store and local data
 * source, each a singleton.
 */
package sollaren

import app.ephone.libs.localization.infrastructure.datasources.apiDatasources.LocalizationRestAPIDatasource
import app.ephone.libs.localization.state.LocalizationEffect
import app.ephone.libs.localization.state.LocalizationStore
import app.localization.LocalizationDataSource
import app.localization.LocalizationRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import app.localization.repository.LocalizationRepository

public val localizationModule: Module = module {

    // createdAtStart = false here and below: each singleton is built on its first request, not
    // when Koin starts, so a missing dependency only fails when that type is first resolved.
    single<LocalizationRestAPIDatasource>(createdAtStart = false, definition = LocalizationDatasourceDefinition)
    // Also bound as LocalizationRepository, so that type resolves to this same instance.
    single<LocalizationRepositoryImpl>(
        createdAtStart = false,
        definition = LocalizationRepositoryDefinition
    ).bind(LocalizationRepository::class)

    // LocalizationEffect and LocalizationStore each take one container-resolved dependency, typed
    // by their constructors.
    single<LocalizationEffect>(createdAtStart = false, definition = LocalizationStateDefinition)
    single<LocalizationStore>(createdAtStart = false, definition = LocalizationStateStoreDefinition)

    single<LocalizationDataSource>(createdAtStart = false, definition = LocalizationLocalStoreDefinition)
}
