/*
 * Hosts Compose navigation and links it to NavigationStore in both directions. Destination changes
 * flow into the store through DestinationListener. Store events flow out through NavigationEffect
 * to NavigationEffectHandler, which ends in handleCommand calling navigate. One remembered
 * controller is shared by the listener, the effect and the view.
 */
package navigation2

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalFocusManager
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.ephone.navigation.state.NavigationStore
import navigation.NavDestination
import navigation.RouteDestination
import navigation.toNavOptions
import routes.HomePageRoute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.navigation.animated.AnimatedComposeNavigator
import org.koin.androidx.compose.get
import app.redux.flow.DisposableEntityEffectWithKey

@Composable
fun NavHostComponent(route: RouteDestination<*> = HomePageRoute.route) {
    // remember keeps one navigator across recompositions, so rememberNavController always receives
    // the same instance.
    val composeNavigator = remember { AnimatedComposeNavigator() }
    val navController = rememberNavController(composeNavigator)

    val store = get<NavigationStore>()

    // Keyed on Unit, so the listener is added once when this enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        navController.addOnDestinationChangedListener(DestinationListener(store))
    }

    NavigationEffect(navController)

    NavHostView(
        controller = navController,
        routes = routes,
        startRoute = route,
    )
}

@Composable
fun NavigationEffect(
    navController: NavHostController,
) {
    val store = get<NavigationStore>()
    val focusManager = LocalFocusManager.current

    store.DisposableEntityEffectWithKey(
        key = navController,
    ) { events, _, _ ->
        withContext(Dispatchers.Main) {
            // Runs on the main dispatcher because NavController calls must happen on the main
            // thread.
            NavigationEffectHandler(events, navController, focusManager).run()
        }
    }
}

fun handleCommand(
    command: NavDestination,
    navController: NavHostController,
) {
    when (command) {
        is NavDestination.RouteDestination<*> -> {
            val route = command.buildUrl()
            val options = command.options?.toNavOptions()

            navController.navigate(
                route = route,
                navOptions = options,
                navigatorExtras = null,
            )
        }

        is NavDestination.LinkDestination -> {
            // Link destinations navigate as deep-link requests with no action or MIME type.
            val uri = Uri.parse(command.link)
            val options = command.options?.toNavOptions()

            navController.navigate(
                NavDeepLinkRequest(uri, null, null),
                options,
                null,
            )
        }
    }
}
