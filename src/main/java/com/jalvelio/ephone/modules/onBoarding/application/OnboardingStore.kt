package com.jalvelio.ephone.modules.onBoarding.application

import navigation2.KoinHolder
import onboarding.OnboardingState
import onboardingpage.OnboardingPage
import redux.Store

/**
 * Redux store that handles onboarding states.
 *
 * @property onBoardingPages The [List] of [OnboardingPage]s across the entire application.
 */
class OnboardingStore(
    val onBoardingPages: List<OnboardingPage>
) : Store<OnboardingState, OnboardingEvents>(
    initialState = OnboardingState(),
    reducer = OnboardingReducer,
    middleware = (KoinHolder.koin
        ?: throw IllegalStateException("KoinApplication has not been started"))
        .get<OnboardingInitializer>(),
) {

    /**
     * The middleware comes from Koin during construction, so Koin must be started first, or this
     * throws IllegalStateException.
     */
    companion object
}
