/*
 * Draws the home tab row with one tab per HomeTab value, each wrapped in a Box that can overlay a
 * count badge at its top-right corner. The caller supplies the selected tab and the indicator.
 * Clicks report the tapped tab back through onChangeTab, via a remembered TabClickHandler for each
 * tab.
 */
package app.home.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import optional.Loaded
import optional.Optional
import app.home.HomeTab
import app.lock.ui2.LockScreenContent
import app.ui.compose.LocalThemeColors

@Composable
fun HomeTabRow(
    currentTab: HomeTab,
    onChangeTab: (HomeTab) -> Unit,
    badges: Map<HomeTab, Optional<Int>> = mapOf(),
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit
) {
    // Indexing by ordinal lines up with the tabs, because they are emitted below in values()
    // order, which is ordinal order.
    TabRow(
        selectedTabIndex = currentTab.ordinal,
        containerColor = LocalThemeColors.current.background,
        contentColor = LocalThemeColors.current.onBackground,
        indicator = indicator,
        divider = HomeTabsComposables.divider
    ) {
        HomeTab.values().forEach { tab ->
            androidx.compose.foundation.layout.Box(
                modifier = Modifier
            ) {
                val badge = badges[tab]
                // A badge shows only for a Loaded count above zero, so a loaded 3 passes 3 to
                // showCountBadge. A loaded 0, any other Optional state or a tab missing from the
                // map shows no badge.
                if (
                    badge != null &&
                        badge is Loaded<Int> &&
                        badge.value > 0
                ) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = 6.dp, end = 6.dp)
                    ) {
                       LockScreenContent.showCountBadge(
                           badge.value,
                           false
                       )
                    }
                }
                Tab(
                    selected = currentTab == tab,
                    onClick = remember(onChangeTab, tab) {
                        TabClickHandler(onClick = onChangeTab, tab = tab)
                    },
                    text = {
                        TabLabelContent(tab)
                    },
                    icon = HomeTabsComposables.tabIcon
                )
            }
        }
    }
}
