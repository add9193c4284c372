/*
 * Builds the app's Compose navigation graph. Each RouteDestination passed in becomes a destination
 * with its own arguments and one deep link, and the graph opens at startRoute's route. All forward
 * and back navigations share horizontal slide animations. The slide offset is the screen width,
 * converted to pixels from the current configuration.
 */
package navigation2

import android.util.Log
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.navigation.NavHostController
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import navigation.DeepLinkConfigurer
import navigation.NamedArgumentConfigurer
import navigation.RouteDestination
import app.ui.compose.ThemeLocals

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun NavHostView(
    controller: NavHostController,
    routes: List<RouteDestination<*>>,
    startRoute: RouteDestination<*>
) {
    val screenWidth = LocalConfiguration.current
    // densityDpi divided by the baseline 160 gives the dp-to-pixel factor. For example, 480 dpi
    // gives 3.0, so a 360 dp wide screen becomes an offset of 1080.
    val density = screenWidth.densityDpi / 160f
    // Screen width in pixels, used as the horizontal slide offset
    val screenWidthDp = (screenWidth.screenWidthDp * density).toInt()

    // Keyed on the pixel width, so the log lines run on first composition and again only when that
    // width changes.
    LaunchedEffect(screenWidthDp) {
        Log.d("NAVIGATIONXX", "NavHostView: screenWidthDp = $screenWidthDp")
        Log.d("NAVIGATIONXX", "NavHostView: screenWidthDpValue = ${screenWidth.screenWidthDp.toFloat()}")
    }

    // Forward navigation slides the new screen in from the right and the old one out to the left,
    // and popping reverses both. Each slide lasts 300 ms, and each offset lambda returns the full
    // width, so screens start or end fully off screen.
    NavHost(
        navController = controller,
        startDestination = startRoute.route,
        modifier = Modifier.background(
            ThemeLocals.colors.current.background,
            RectangleShape
        ),
        enterTransition = { 
            slideInHorizontally(tween(300)) { screenWidthDp }
        },
        exitTransition = { 
            slideOutHorizontally(tween(300)) { -screenWidthDp }
        },
        popEnterTransition = {
            slideInHorizontally(tween(300)) { -screenWidthDp }
        },
        popExitTransition = {
            slideOutHorizontally(tween(300)) { screenWidthDp }
        }
    ) {
        // Every node is registered under its own route string with its mapped arguments and a
        // single deep link. Its Content receives the entry's argument Bundle, which may be null.
        routes.forEach { node ->
            composable(
                route = node.route,
                arguments = node.arguments.map {
                    navArgument(it.key, NamedArgumentConfigurer(it))
                },
                deepLinks = listOf(navDeepLink(DeepLinkConfigurer(node)))
            ) { entry ->
                node.Content(entry.arguments)
            }
        }
    }
}
