package app.ephone.actions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import navigation.ComposableRoute
import navigation.composableRoute

/**
 * Creates the [ComposableRoute] that shows the call recordings page.
 **/
object RecordingRouteFactory : (Scope, ParametersHolder) -> ComposableRoute {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ComposableRoute {
        return ComposableRoute.composableRoute(previewLambda)
    }
}
