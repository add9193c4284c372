package app.rensanor.ui

import navigation.ComposableRoute
import pa0.a_2
import sa0.h_2

/**
 * The route ignores its argument and always renders a new RensaNorPage.
 */
object RensaNorPageFactory : (h_2, a_2) -> ComposableRoute {
    override fun invoke(bean: h_2, parameters: a_2) =
        ComposableRoute.composableRoute { _ ->
            RensaNorPage()
        }
}
