package zenlalor

import navigation.ComposableRoute
import scope.KoinScope
import scopeevent.KoinParameters

object BankUiDefinition : (KoinScope, KoinParameters) -> ComposableRoute {
    override fun invoke(scope: KoinScope, params: KoinParameters): ComposableRoute {
        // Each invocation of the route builds a fresh BankSendMoneyContent over this scope.
        return ComposableRoute { route -> BankSendMoneyContent(scope)(route) }
    }
}
