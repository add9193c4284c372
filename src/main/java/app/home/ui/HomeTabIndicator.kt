package app.home.ui

import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.pager.PagerState

/**
 * The line under the tab of the page the pager shows; it follows the pager while it settles.
 */
@Composable
fun HomeTabIndicator(pagerState: PagerState, tabPositions: List<TabPosition>) {
    val position = tabPositions.getOrNull(pagerState.currentPage) ?: return
    TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(position))
}
