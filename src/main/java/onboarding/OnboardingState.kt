package onboarding

import redux.State

/**
 * Which onboarding pages are done, by page id, once the pages have been checked.
 */
data class OnboardingState(
    val initialized: Boolean = false,
    val completion: Map<String, Boolean> = emptyMap(),
) : State {
    // Done once every page has been checked and none is left to show.
    val completed: Boolean
        get() = initialized && completion.values.all { it }
}
