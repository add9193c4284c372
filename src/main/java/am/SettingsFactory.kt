/*
 * Wraps UssdManagerPage in a ComposableRoute, and the module registers it under the route name, so
 * lookups must pass that qualifier.
 */
package am

import navigation.ComposableRoute
import navigation.of
import dalnovan.ui.UssdManagerPage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsFactory : (Scope, ParametersHolder) -> ComposableRoute {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ComposableRoute {
        return ComposableRoute.of { UssdManagerPage() }
    }

}
