/*
 * Koin definition lambda that builds a ComposableRoute from previewLambda through create on every
 * resolution, ignoring the scope and parameters.
 */
package app.ephone.actions

import navigation.ComposableRoute
import navigation.create
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ComposableRouteFactory : (Scope, ParametersHolder) -> ComposableRoute {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ComposableRoute {
        return ComposableRoute.create(previewLambda)
    }
}
