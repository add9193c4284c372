/*
 * Pushes the blocked-numbers route with BlockedNumbersParam onto the navigation store and suspends
 * until pushAndAwait returns, so callers can wait for the navigation to finish.
 */
package app.home.ui

import app.ephone.navigation.state.NavigationStore
import app.ephone.navigation.routes.BlockedNumbersParam
import routes.BlockedNumbersPageRoute
import navigation.NavDestination.RouteDestination

class BlockedNumbersSaveEffect(private val navigationState: NavigationStore) { suspend operator fun invoke() { navigationState.pushAndAwait(RouteDestination(BlockedNumbersPageRoute.route, BlockedNumbersParam), true) } }
