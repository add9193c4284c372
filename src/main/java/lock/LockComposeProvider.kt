package lock

import navigation.ComposableRoute
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LockComposeProvider {
    /**
     * The route captures the scope that created it and passes it to every entry.
     */
    val instance: (Scope, ParametersHolder) -> ComposableRoute = { scope, _ ->
            ComposableRoute.create { entry ->
                LockScreenContent(scope, entry)
            }
        }
}
