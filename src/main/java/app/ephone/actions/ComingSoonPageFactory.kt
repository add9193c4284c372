package app.ephone.actions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import navigation.ComposableRoute
import navigation.composableRoute

/**
 * Creates the [ComposableRoute] that shows [ComingSoonPage].
 **/
object ComingSoonPageFactory : (Scope, ParametersHolder) -> ComposableRoute {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ComposableRoute {
        // Registered as a single, so this route is built once and reused.
        return ComposableRoute.composableRoute(comingSoonLambda)
    }
}
