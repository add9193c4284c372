/*
 * Koin definition that produces a ComposableRoute whose content is the shared routeContentLambda
 * from TelePackageScreenSingletons, so every route made here renders that same composable.
 */
package calsatra

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import navigation.ComposableRoute
import navigation.composableRoute

object ResourceProviderFactory: (Scope, ParametersHolder) -> ComposableRoute {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ComposableRoute {
        return ComposableRoute.composableRoute(
                    content =  TelePackageScreenSingletons.routeContentLambda
                )
    }
}
