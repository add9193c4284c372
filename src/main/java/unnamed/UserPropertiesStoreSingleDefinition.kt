package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import el.ThemeUserPropertiesProvider

/**
 * Definition for [ThemeUserPropertiesProvider].
 */
val UserPropertiesStoreSingleDefinition = { scope: Scope, params: ParametersHolder ->
            ThemeUserPropertiesProvider
        }
