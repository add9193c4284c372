package navigation

import androidx.compose.runtime.Composable
import app.ephone.navigation.models.RouteParam
import arrow.core.Option

/**
 * The page of one route, bound in Koin under the route's name. RouteDestination.Content hands it
 * the param parsed from the back stack entry, None when absent or unreadable.
 */
interface ComposableRoute {
    @Composable
    fun renderRoute(param: Option<RouteParam>)

    companion object
}
