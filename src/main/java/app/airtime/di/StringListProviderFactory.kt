/*
 * Builds a StringListProvider whose mapper is a new StringListMapper, which turns URL strings into
 * return-URL constraints.
 */
package app.airtime.di

import org.koin.core.scope.Scope
import provider.StringListProvider

internal val StringListProviderFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, StringListProvider> = {
    scope, parameters ->
    StringListProvider(
        mapper =
            StringListMapper()
    )
}
