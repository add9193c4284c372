package app.ephone.onboarding

import app.ephone.navigation.routes.OnBoardingPageRouteParam
import kotlinx.coroutines.flow.Flow
import optional.Optional

fun interface OnBoardingEventSource {

    /**
     * Empty means no onboarding; Loaded carries the page route param.
     */
    fun events(): Flow<Optional<OnBoardingPageRouteParam>>

    companion object;
}
