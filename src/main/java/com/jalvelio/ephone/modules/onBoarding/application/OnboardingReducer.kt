/*
 * Applies onboarding events to OnboardingState. Initialized sets initialized and replaces the
 * completion map wholesale. PageCompleted records that page's id as true, and
 * InitializationRequested leaves the state unchanged.
 */
package com.jalvelio.ephone.modules.onBoarding.application

import onboarding.OnboardingState
import redux.Reducer

/**
 * [Reducer] that updates [OnboardingState] on [OnboardingEvents].
 */
object OnboardingReducer : Reducer<OnboardingState, OnboardingEvents> {

    override fun reduce(state: OnboardingState, event: OnboardingEvents): OnboardingState {

        return when (event) {

            is OnboardingEvents.InitializationRequested -> state

            is OnboardingEvents.Initialized -> state.copy(
                initialized = true,
                completion = event.completion,
            )

            is OnboardingEvents.PageCompleted -> state.copy(
                completion = state.completion.plus(
                    event.page.id to true
                )
            )
        }
    }
}
