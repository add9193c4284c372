/*
 * Registers a Compose route typed by BankRouteParam that renders BankLinkRouteContent on the
 * current Koin scope with the route argument.
 */
package zenlalor

import app.ephone.navigation.routes.BankRouteParam
import navigation.ComposableRoute
import navigation.composableRoute
import org.koin.core.definition.Definition

object BankLinkRouteComposable {
  val instance: Definition<ComposableRoute> = {
    ComposableRoute.composableRoute<BankRouteParam> { BankLinkRouteContent(this)(it) }
  }
}
