/*
 * Animates the home pager to the page at the changed tab's ordinal, suspending until the scroll
 * ends.
 */
package app.home.ui

import app.pager.PagerState
import com.jalvelio.ephone.modules.home.application.homeStore.HomeEvents

internal class TabChangeEffect(
    private val tabChanged: HomeEvents.TabChanged,
    private val pagerState: PagerState,
) {
    suspend fun run() {
        pagerState.animateScrollToPage(tabChanged.tab.ordinal)
    }
}
