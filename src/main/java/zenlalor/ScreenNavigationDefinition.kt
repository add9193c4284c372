/*
 * Koin definition that registers bankActionSuccessContent as the composable route for
 * BankActionSuccessPageRouteParam; the scope and parameters go unused.
 */
package zenlalor

import app.ephone.navigation.routes.BankActionSuccessPageRouteParam
import navigation.ComposableRoute
import navigation.create
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val screenNavigationDefinition: (Scope, ParametersHolder) -> ComposableRoute = { _, _ ->
    ComposableRoute.create<BankActionSuccessPageRouteParam>(bankActionSuccessContent)
}
