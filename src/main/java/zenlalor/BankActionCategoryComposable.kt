/*
 * Registers a Compose route typed by BankActionCategoryRouteParam; each render builds a
 * BankActionCategoryContent on the current Koin scope and passes it the route argument.
 */
package zenlalor

import app.ephone.navigation.routes.BankActionCategoryRouteParam
import navigation.ComposableRoute
import navigation.composableRoute
import org.koin.core.definition.Definition

object BankActionCategoryComposable {
  val instance: Definition<ComposableRoute> = {
    ComposableRoute.composableRoute<BankActionCategoryRouteParam> { BankActionCategoryContent(this)(it) }
  }
}
