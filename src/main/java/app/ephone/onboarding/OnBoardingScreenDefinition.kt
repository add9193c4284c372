/*
 * Koin definition building the onboarding screen route. With an Empty parameter the composable
 * renders nothing; with a Loaded one it shows OnBoardingView for the named event source and
 * returns Loaded(Unit).
 */
package app.ephone.onboarding

import app.ephone.navigation.routes.OnBoardingPageRouteParam
import navigation.ComposableRoute
import navigation.composableRoute
import optional.Empty
import optional.Loaded
import optional.Optional
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val OnBoardingScreenDefinition: Definition<ComposableRoute> = {
    ComposableRoute.composableRoute { it: Optional<OnBoardingPageRouteParam> ->
        when (it) {
            is Empty -> {}
            is Loaded -> {
                // providerName is the simple class name that OnBoardingNavGuard put in the
                // parameter.
                val param = it.value
                // The event source is registered under the provider's name
                val store = get<OnBoardingEventSource>(named(param.providerName))
                OnBoardingView(store, param.redirectUrl)
                Loaded(Unit)
            }
        }
    }
}
