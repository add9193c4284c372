/*
 * Applies a requested start tab to the home store. A null index does nothing, and an index outside
 * HomeTab's range returns quietly through getOrNull instead of throwing. TabChanged is dispatched
 * only when the tab differs from the current one.
 */
package app.home.ui

import androidx.compose.runtime.State
import app.home.HomeState
import app.home.HomeStore
import app.home.HomeTab
import com.jalvelio.ephone.modules.home.application.homeStore.HomeEvents

internal class TabSelectionEffect(
    private val initialTabIndex: Int?,
    private val store: HomeStore,
    private val state: State<HomeState>,
) {
    fun run() {
        initialTabIndex?.let { idx ->
            val tab = HomeTab.values().getOrNull(idx) ?: return
            if (state.value.currentTab != tab) {
                store.dispatch(HomeEvents.TabChanged(tab))
            }
        }
    }

}
