package app.compose.util

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex
import org.burnoutcrew.reorderable.ReorderableLazyGridState

/**
 * One item of a reorderable grid. The item whose key is being dragged is drawn above the others and moved with the
 * finger; the key must be the grid's item key.
 */
@Composable
fun ReorderableItem(
    state: ReorderableLazyGridState,
    key: Any?,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(isDragging: Boolean) -> Unit,
) {
    val isDragging = key != null && key == state.draggingItemKey
    val dragged = if (isDragging) {
        Modifier
            .zIndex(1f)
            .graphicsLayer {
                translationX = state.draggingDelta.x
                translationY = state.draggingDelta.y
            }
    } else {
        Modifier
    }
    Box(modifier.then(dragged)) {
        content(isDragging)
    }
}
