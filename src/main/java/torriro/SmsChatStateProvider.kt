/*
 * Koin definition function that supplies the SMS chat route. The route wraps the chat composable
 * from SmsRouteContents.
 */
package torriro

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import navigation.ComposableRoute
import navigation.composableRoute

internal class SmsChatStateProvider : (Scope, ParametersHolder) -> ComposableRoute {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ComposableRoute {
        // That content accepts an Empty param and opens the chat with all fields null.
        return ComposableRoute.composableRoute(SmsRouteContents.smsChatContent)
    }

    companion object {
        val instance = SmsChatStateProvider()
    }
}
