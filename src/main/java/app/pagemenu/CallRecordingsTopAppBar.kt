/*
 * Draws the recordings top bar content as a callable class: invoking it inside a RowScope adds a
 * back button, then either the search field or the title and a search button. The back button runs
 * a NavigationBackHandler built from the same state, so back first leaves search mode, and only
 * otherwise cleans up and pops the page. The search click wrapper is remembered per onSearchClick,
 * so it stays the same object between recompositions.
 */
package app.pagemenu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.calls.CallRecordingsPageUIModel
import app.recording.eventflow.CallRecordingsPageStore
import ui.LocalLocalizer
import units.essp

class CallRecordingsTopAppBar(
    private val state: CallRecordingsPageUIModel,
    private val onQueryChange: (String) -> Unit,
    private val onSearchClick: () -> Unit,
    private val onBackClick: () -> Unit,
    private val viewModel: CallRecordingsPageStore,
) {
    @Composable
    operator fun RowScope.invoke() {
        IconButton(onClick = NavigationBackHandler(state, onBackClick, viewModel)) {
            MenuComposables.backIcon()
        }

        if (state.isSearchMode) {
            SearchField(searchQuery = state.searchQuery, onInputChanged = onQueryChange)
        } else {
            val localizer = LocalLocalizer.current
            val resTitle = localizer.translate("app.call.recordings")
            Text(text = resTitle, fontSize = 21.essp, fontWeight = FontWeight.W500)
            Spacer(Modifier.weight(1f))
            IconButton(onClick = remember(onSearchClick) { ClickCallbackWrapper(onSearchClick) }) {
                MenuComposables.searchIcon()
            }
        }
    }
}
