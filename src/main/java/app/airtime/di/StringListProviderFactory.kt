package app.airtime.di

import org.koin.core.scope.Scope
import provider.StringListProvider

/**
 * The provider gets its own StringListMapper, so no scope lookups are needed.
 */
internal val StringListProviderFactory : Function2<Scope, pa0.a_2, StringListProvider> = {
    scope, parameters ->
    StringListProvider(
        mapper =
            StringListMapper()
    )
}
