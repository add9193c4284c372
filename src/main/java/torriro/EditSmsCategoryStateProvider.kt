/*
 * Koin definition function that supplies the route for editing an SMS category's thread list. The
 * route wraps the matching composable from SmsRouteContents.
 */
package torriro

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import navigation.ComposableRoute
import navigation.composableRoute

internal class EditSmsCategoryStateProvider : (Scope, ParametersHolder) -> ComposableRoute {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ComposableRoute {
        // The wrapped content force-unwraps its parameter, so this route needs a Loaded param.
        return ComposableRoute.composableRoute(SmsRouteContents.smsCategoryThreadListContent)
    }

    companion object {
        val instance = EditSmsCategoryStateProvider()
    }
}
