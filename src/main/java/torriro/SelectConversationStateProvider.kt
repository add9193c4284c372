/*
 * Koin definition function that supplies the conversation-selection route used for forwarding. The
 * route wraps the composable from SmsRouteContents.
 */
package torriro

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import navigation.ComposableRoute
import navigation.composableRoute

internal class SelectConversationStateProvider : (Scope, ParametersHolder) -> ComposableRoute {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ComposableRoute {
        // A missing param or missing forwarding text becomes an empty message in that content.
        return ComposableRoute.composableRoute(SmsRouteContents.selectConversationContent)
    }

    companion object {
        val instance = SelectConversationStateProvider()
    }
}
