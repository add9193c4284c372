/*
 * Decides whether navigating to a destination should first show onboarding. It takes only the
 * first value from the event source: a Loaded page pushes the onboarding route with the source's
 * class name and the requested destination's URL, while Empty returns NavCommandNone.
 */
package app.ephone.onboarding

import app.ephone.navigation.routes.OnBoardingPageRouteParam
import kotlinx.coroutines.flow.first
import navigation.NavCommand
import navigation.NavDestination
import navigation.NavGuard
import optional.Empty
import optional.Loaded
import optional.Optional
import routes.OnBoardingPageRoute

internal class OnBoardingNavGuard(
    private val eventSource: OnBoardingEventSource,
) : NavGuard {

    override suspend fun activate(destination: NavDestination): NavCommand {
        // first() suspends until the flow emits once; any later emissions are ignored.
        val state: Optional<OnBoardingPage> = eventSource.events().first()

        return when (state) {
            is Loaded -> NavCommand.NavCommandPush(
                NavDestination.RouteDestination(
                    route = OnBoardingPageRoute.route,
                    param = OnBoardingPageRouteParam(
                        providerName = eventSource::class.simpleName!!,
                        redirectUrl = destination.toUrl()
                    )
                )
            )
            Empty -> NavCommand.NavCommandNone
        }
    }

    companion object;
}
