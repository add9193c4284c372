package app.ephone.onboarding

import kotlinx.coroutines.flow.Flow
import optional.Optional

fun interface OnBoardingEventSource {

    /**
     * Empty means no onboarding; Loaded carries the page to show (OnBoardingView draws it).
     */
    fun events(): Flow<Optional<OnBoardingPage>>

    companion object;
}
