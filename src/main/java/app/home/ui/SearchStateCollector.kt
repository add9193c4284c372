/*
 * Adapts a Boolean collector to receive GlobalSearchState. It forwards true for SearchMode and
 * false for every other state.
 */
package app.home.ui

import com.jalvelio.ephone.modules.globalSearch.application.GlobalSearchState
import kotlinx.coroutines.flow.FlowCollector

internal class SearchStateCollector(
    private val collector: FlowCollector<Boolean>,
): FlowCollector<GlobalSearchState> {
    override suspend fun emit(value: GlobalSearchState) {
        val isSearching = value is GlobalSearchState.SearchMode
        collector.emit(isSearching)

    }

}
