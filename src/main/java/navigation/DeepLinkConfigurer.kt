/*
 * Sets a navigation deep link's URI pattern to the destination's deepLink string, which includes
 * the argument placeholders.
 */
package navigation

import androidx.navigation.NavDeepLinkDslBuilder

import app.ephone.navigation.models.RouteParam

internal class DeepLinkConfigurer<T : RouteParam>(
    private val route: RouteDestination<T>)
    : (NavDeepLinkDslBuilder) -> Unit {

    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = route.deepLink
    }
}
