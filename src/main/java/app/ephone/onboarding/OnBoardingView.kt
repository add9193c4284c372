/*
 * Shows onboarding pages from an event source and navigates to a redirect link once the source
 * reports completion. Each event is mapped to a route state and collected as Compose state. The
 * route's page, if any, goes to AnimatedContent with the given transition, while a separate effect
 * watches the route and pushes the navigation.
 */
package app.ephone.onboarding

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ephone.navigation.state.NavigationStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import navigation.NavDestination
import navigation.NavigationOptions
import optional.Empty
import optional.Loaded
import routes.OnBoardingPageRoute

@Composable
fun OnBoardingView(
    provider: OnBoardingEventSource,
    redirectUrl: String,
    transitionSpec: (AnimatedContentTransitionScope<OnBoardingPage?>) -> ContentTransform = OnBoardingEnterTransition,
) {
    val transitionState = remember { mutableStateOf(true) }

    // Wait for the first event before leaving the initial state
    LaunchedEffect(key1 = provider) {
        // Suspends until the provider's first event arrives, and only then clears the flag.
        provider.events().first()
        transitionState.value = false
    }

    val requestStates = remember {
        provider.events()
            .map { state ->
                when (state) {
                    is Empty -> OnBoardingRoute.Completed
                    is Loaded -> OnBoardingRoute.ShowPage(page = state.value)
                    // No value yet: stay idle
                    null -> OnBoardingRoute.Idle
                }
            }
    }

    // Starts as Idle, so no page is shown before the first event is collected.
    val routeState = requestStates.collectAsState(initial = OnBoardingRoute.Idle)

    LaunchedEffect(key1 = routeState.value) {
        if (routeState.value is OnBoardingRoute.Completed) {
            // Popping to the onboarding route with include set removes onboarding itself from the
            // back stack.
            NavigationStore.push(
                NavDestination.LinkDestination(
                    redirectUrl,
                    options = NavigationOptions(
                        popTo = OnBoardingPageRoute.route,
                        include = true,
                    ),
                )
            )
        }
    }

    // Idle and Completed both give a null page, and AnimatedContent animates to it like any other
    // target.
    val page = (routeState.value as? OnBoardingRoute.ShowPage)?.page

    AnimatedContent(
        targetState = page,
        transitionSpec = transitionSpec,
        content = OnBoardingComposables.pageComposable,
    )
}
