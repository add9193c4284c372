/*
 * Registers the translation datasource and repository as Koin singletons, each built by its own
 * definition object.
 */
package app.translation.di

import app.ephone.translation.infrastructure.datastores.TranslationRestAPIDatasource
import org.koin.dsl.module
import translation.TranslationRepository

object TranslationModules {

    val translationModule = module {
        single<TranslationRestAPIDatasource>(definition = TranslationDatasourceDefinition)
        // Its definition resolves the datasource single declared above.
        single<TranslationRepository>(definition = TranslationRepositoryDefinition)
    }
}
