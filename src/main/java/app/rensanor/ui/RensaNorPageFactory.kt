package app.rensanor.ui

import navigation.ComposableRoute
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The route ignores its argument and always renders a new RensaNorPage.
 */
object RensaNorPageFactory : (Scope, ParametersHolder) -> ComposableRoute {
    override fun invoke(bean: Scope, parameters: ParametersHolder) =
        ComposableRoute.composableRoute { _ ->
            RensaNorPage()
        }
}
