/*
 * Turns each HomeEvents into a HomeState. Only tab changes and rationale prompt additions or
 * removals produce a modified copy. The onboarding page requests and the dial-pad setting change
 * return the state as it is, and HomeSettingsEffects handles the setting change.
 */
package com.jalvelio.ephone.modules.home.application.homeStore

import app.home.HomeState
import app.home.RationalePromptAscComparator
import redux.Reducer

/**
 * [Reducer] implementation for [HomeState]
 */
object HomeReducer : Reducer<HomeState, HomeEvents> {

    override fun reduce(state: HomeState, event: HomeEvents): HomeState {

        return when (event) {

            is HomeEvents.TabChanged -> {
                state.copy(currentTab = event.tab)
            }

            is HomeEvents.ShowWelcomeOnboardingPage,
            is HomeEvents.ShowPermissionOnboardingPage -> {
                // These events carry nothing stored in HomeState, so the same instance is returned
                // unchanged.
                state
            }

            is HomeEvents.AddHomePageRationalePrompt -> {
                val list = state.rationalePrompts
                // The new prompt is appended and the whole collection is re-sorted with
                // RationalePromptAscComparator. toSet then drops duplicates and keeps the sorted
                // iteration order, so adding a prompt that is already present leaves a single
                // copy.
                state.copy(
                    rationalePrompts = (list + event.homePageRationalePrompts).sortedWith(
                        RationalePromptAscComparator()
                    ).toSet()
                )
            }

            is HomeEvents.RemoveHomePageRationalePrompt -> {
                val list = state.rationalePrompts
                state.copy(
                    rationalePrompts = list.filter {
                        // Every element equal to the event's prompt is removed. The rest is
                        // re-sorted the same way, so removing a prompt that is absent leaves the
                        // content unchanged.
                        it != event.homePageRationalePrompts
                    }.sortedWith(
                        RationalePromptAscComparator(),
                    ).toSet()
                )
            }

            is HomeEvents.OpenOnDialerPadSettingChanged -> state
        }
    }
}
