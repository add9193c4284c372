/*
 * Predicate that is true only when the home screen's current tab is RECENT.
 */
package com.jalvelio.ephone.modules.callLog.presentation.composables

import app.home.HomeState
import app.home.HomeTab

object RecentFilter:(HomeState)->Boolean{
      override fun invoke(state: HomeState): Boolean {
        return state.currentTab==HomeTab.RECENT
    }
}
