/*
 * Defines every event the home state reacts to: tab switches, two onboarding page requests, adding
 * or removing a rationale prompt, and a change of the open-on-dial-pad setting.
 */
package com.jalvelio.ephone.modules.home.application.homeStore

import app.home.HomeTab
import app.home.RationalePrompt
import redux.Event

sealed class HomeEvents : Event {
    data class TabChanged(val tab: HomeTab) : HomeEvents()
    object ShowWelcomeOnboardingPage : HomeEvents()
    object ShowPermissionOnboardingPage : HomeEvents()

    data class RemoveHomePageRationalePrompt(
        val homePageRationalePrompts: RationalePrompt
    ) : HomeEvents()

    data class AddHomePageRationalePrompt(
        val homePageRationalePrompts: RationalePrompt
    ) : HomeEvents()

    data class OpenOnDialerPadSettingChanged(
        val state: Boolean
    ) : HomeEvents()
}
