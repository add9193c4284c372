/*
 * Lays out services in a grid whose cells can be reordered by long-press dragging, using the
 * reorderable library's grid state. Moves are not applied here: each one is reported through
 * onMove, and the caller must pass back a reordered data list for the grid to change.
 */
package app.services.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.burnoutcrew.reorderable.ItemPosition
import app.compose.util.ReorderableItem
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.rememberReorderableLazyGridState
import org.burnoutcrew.reorderable.reorderable
import ui.ServiceDefinition

@Composable
public fun ServiceList(
    data: List<ServiceDefinition>,
    onMove: (ItemPosition, ItemPosition) -> Unit
) {
    val reorderableLazyGridState = rememberReorderableLazyGridState(onMove = onMove)
    LazyVerticalGrid(
        columns = GridCells.Adaptive(96.dp),
        modifier = Modifier.reorderable(reorderableLazyGridState),
        state = reorderableLazyGridState.gridState
    ) {

        items(
            count = data.size,
            key = { data[it].id },
            contentType = { null },
            itemContent = {
                val item = data[it]
                ReorderableItem(reorderableLazyGridState, item.id) {
                    ServiceRow(
                        toRowItem(item) {},
                        Modifier
                            .detectReorderAfterLongPress(reorderableLazyGridState)
                            .padding(vertical = 16.dp)
                    )
                }
            }
        )
    }

}
