/*
 * Reduces the onboarding state to its completed flag; MainContent observes it through the shared
 * instance.
 */
package app.torrevik

import onboardingstate.OnboardingState

class StateSelector : Function1<OnboardingState, Boolean> {

    override fun invoke(state: OnboardingState): Boolean = state.completed

    companion object {
        val instance = StateSelector()
    }
}
