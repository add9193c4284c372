package com.jalvelio.ephone.modules.onBoarding.application

import kotlinx.serialization.Serializable
import onboardingpage.OnboardingPage
import redux.Event

/**
 * Sealed, so the reducer's `when` must cover every event added here.
 */
@Serializable
sealed interface OnboardingEvents : Event {

    /**
     * Marker event that requests that the store coroutine scope execute a task to asynchronously
     * initialize the onboarding state, i.e. mark which onboarding pages are completed.
     */
    object InitializationRequested : OnboardingEvents

    /**
     * Event that provides the [Map] relating each onboarding page and its completion.
     *
     * @param completion The [Map] containing the initialization information for each onboarding page.
     */
    data class Initialized(
        val completion: Map<String, Boolean>
    ) : OnboardingEvents

    /**
     * Event that updates the completion of an onboarding page.
     *
     * @param page The [OnboardingPage] being completed.
     */
    data class PageCompleted(
        val page: OnboardingPage
    ) : OnboardingEvents
}
