/*
 * Koin module binding one SelectionStore and an ItemsLoader that depends on it.
 */
package app.ephone.di5

import org.koin.dsl.module
import vi.ItemsLoader
import vi.SelectionStore

val cacheModule = module {
    single<SelectionStore>(definition = ContextSingleDefinition)

    single<ItemsLoader>(definition = CacheSingleDefinition)
}
