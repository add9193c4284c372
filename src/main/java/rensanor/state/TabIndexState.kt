/*
 * Holds the selected tab index in Compose observable state and exposes it through TabIndexSource.
 */
package rensanor.state

import androidx.compose.runtime.mutableStateOf

class TabIndexState(initialTabIndex: Int, val stateFilter: (TabIndexData) -> Boolean) : TabIndexSource {

    val state = mutableStateOf(TabIndexData(tabIndex = initialTabIndex))

    override fun getTabIndex() = state.value.tabIndex
}
