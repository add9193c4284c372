/*
 * Koin definition of the lock page's ComposableRoute: the route takes a LockPageRouteParam and
 * renders LockScreenContent with this scope and the route entry.
 */
package lock

import app.ephone.navigation.routes.PasscodeRoutes
import navigation.ComposableRoute
import navigation.create
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LockComposeProvider {
    val instance: (Scope, ParametersHolder) -> ComposableRoute = { scope, _ ->
            ComposableRoute.create<PasscodeRoutes.LockPageRouteParam> { entry ->
                LockScreenContent(scope, entry)
            }
        }
}
