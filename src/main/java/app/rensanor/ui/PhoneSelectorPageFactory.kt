package app.rensanor.ui

import app.ephone.navigation.routes.PhoneSelectorRouteParam
import navigation.ComposableRoute
import navigation.composableRoute
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The route hands its param to the page; the selection ends the route through Finished.
 */
object PhoneSelectorPageFactory : (Scope, ParametersHolder) -> ComposableRoute {
    override fun invoke(bean: Scope, parameters: ParametersHolder) =
        ComposableRoute.composableRoute<PhoneSelectorRouteParam>(ComposableSingletons.phoneSelectorRouteContent)
}
