package navigation

import androidx.navigation.NavOptions

/**
 * How a push treats the back stack. popTo pops back to that route first (include pops it too);
 * a tab root is launched single-top.
 */
data class NavigationOptions(
    val popTo: RouteDestination<*>? = null,
    val include: Boolean = false,
    val scopeId: RouteDestination<*>? = null,
    val isTabRoot: Boolean = false,
    val key: String? = null,
    val popUpTo: Boolean = false,
    val executeAsAction: Boolean = true,
)

fun NavigationOptions.toNavOptions(): NavOptions {
    val builder = NavOptions.Builder().setLaunchSingleTop(isTabRoot)
    popTo?.let { builder.setPopUpTo(it.route, include) }
    return builder.build()
}
