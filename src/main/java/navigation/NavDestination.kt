package navigation

import app.ephone.navigation.models.RouteParam

/**
 * Where a push goes: one of the app's routes with its param, or a link that is matched against
 * the routes' deep links (and run as an action when none matches).
 */
sealed class NavDestination {
    abstract val options: NavigationOptions?

    abstract fun toUrl(): String

    data class RouteDestination<T : RouteParam>(
        val route: navigation.RouteDestination<out T>,
        val param: T? = null,
        override val options: NavigationOptions? = null,
    ) : NavDestination() {
        fun buildUrl(): String = route.buildUrl(param)

        // The route's deep link with the param, the form a LinkDestination is matched by.
        override fun toUrl(): String = "https://deeplink.example" + buildUrl()
    }

    data class LinkDestination(
        val link: String,
        override val options: NavigationOptions? = null,
    ) : NavDestination() {
        override fun toUrl(): String = link
    }

    object NavDestinationUtils {
        fun toUrl(destination: NavDestination): String = destination.toUrl()
    }

    companion object {
        fun toUrl(destination: NavDestination): String = destination.toUrl()
    }
}

// Callers that import the helper object at the package's top level.
typealias NavDestinationUtils = NavDestination.NavDestinationUtils
