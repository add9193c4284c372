/*
 * Registers a composable route typed on BankSendMoneyRouteParam. Its content builds a
 * BankSendMoneyContent on the captured scope and passes it the route value.
 */
package zenlalor

import app.ephone.navigation.routes.BankSendMoneyRouteParam
import navigation.ComposableRoute
import navigation.create
import scope.KoinScope
import scopeevent.KoinParameters

object BankUiDefinition : (KoinScope, KoinParameters) -> ComposableRoute {
    override fun invoke(scope: KoinScope, params: KoinParameters): ComposableRoute {
        return ComposableRoute.create<BankSendMoneyRouteParam> { route -> BankSendMoneyContent(scope)(route) }
    }
}
