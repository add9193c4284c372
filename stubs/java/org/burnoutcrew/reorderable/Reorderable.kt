// Stand-in for the reorderable-lists library (org.burnoutcrew.composereorderable:reorderable), which the build can't
// have: a lazy grid whose items are picked up by a long press and moved by dragging. Only what the app calls
// (app/services/ui/ServiceList.kt, app.compose.util.ReorderableItem, app.ephone.tutorial.ReorderableGrid), written
// from those callers: the grid reports each move through onMove and the caller reorders its own list.
package org.burnoutcrew.reorderable

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange

/** An item of the grid as onMove reports it: its index in the list and its key. */
data class ItemPosition(val index: Int, val key: Any?)

/**
 * The grid's scroll state and the item being dragged. The dragged item is drawn at its laid-out place moved by
 * [draggingDelta], so it stays under the finger; when its centre comes over another item, onMove(from, to) is called
 * once and the dragged item is then taken to stand at the target's index.
 */
class ReorderableLazyGridState(
    val gridState: LazyGridState,
    private val onMove: (ItemPosition, ItemPosition) -> Unit,
) {
    var draggingItemKey by mutableStateOf<Any?>(null)
        private set
    var draggingItemIndex by mutableStateOf<Int?>(null)
        private set
    var draggingDelta by mutableStateOf(Offset.Zero)
        private set

    // The pointer that a long press on an item handed over to the grid.
    internal var pendingPointer: PointerId? = null

    private fun itemAt(position: Offset): LazyGridItemInfo? =
        gridState.layoutInfo.visibleItemsInfo.firstOrNull {
            position.x >= it.offset.x && position.x < it.offset.x + it.size.width &&
                position.y >= it.offset.y && position.y < it.offset.y + it.size.height
        }

    internal fun start(position: Offset): Boolean {
        val item = itemAt(position) ?: return false
        draggingItemKey = item.key
        draggingItemIndex = item.index
        draggingDelta = Offset.Zero
        return true
    }

    internal fun drag(amount: Offset) {
        val index = draggingItemIndex ?: return
        draggingDelta += amount
        val dragged = gridState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index } ?: return
        val centre = Offset(
            dragged.offset.x + draggingDelta.x + dragged.size.width / 2f,
            dragged.offset.y + draggingDelta.y + dragged.size.height / 2f,
        )
        val target = itemAt(centre)?.takeIf { it.index != index } ?: return
        onMove(ItemPosition(index, dragged.key), ItemPosition(target.index, target.key))
        // The caller moved the item to the target's place: keep it under the finger from there.
        draggingDelta += Offset(
            (dragged.offset.x - target.offset.x).toFloat(),
            (dragged.offset.y - target.offset.y).toFloat(),
        )
        draggingItemIndex = target.index
    }

    internal fun end() {
        draggingItemKey = null
        draggingItemIndex = null
        draggingDelta = Offset.Zero
        pendingPointer = null
    }
}

@Composable
fun rememberReorderableLazyGridState(
    onMove: (ItemPosition, ItemPosition) -> Unit,
    gridState: LazyGridState = rememberLazyGridState(),
): ReorderableLazyGridState {
    val move by rememberUpdatedState(onMove)
    return remember(gridState) { ReorderableLazyGridState(gridState) { from, to -> move(from, to) } }
}

/**
 * On the grid: follows the pointer that [detectReorderAfterLongPress] handed over, before the grid's own scrolling
 * sees it (the initial pass), and ends the drag when it is lifted.
 */
fun Modifier.reorderable(state: ReorderableLazyGridState): Modifier = pointerInput(state) {
    awaitEachGesture {
        awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
        var dragged: PointerId? = null
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Initial)
            if (dragged == null) {
                val handed = event.changes.firstOrNull { it.id == state.pendingPointer }
                if (handed != null && state.start(handed.previousPosition)) dragged = handed.id
            }
            event.changes.firstOrNull { it.id == dragged }?.let { change ->
                if (change.pressed) state.drag(change.positionChange())
                change.consume()
            }
            if (event.changes.none { it.pressed }) break
        }
        state.end()
    }
}

/** On an item (or its handle): a long press on it starts dragging that item. */
fun Modifier.detectReorderAfterLongPress(state: ReorderableLazyGridState): Modifier = pointerInput(state) {
    awaitEachGesture {
        val down = awaitFirstDown(requireUnconsumed = false)
        awaitLongPressOrCancellation(down.id)?.let { state.pendingPointer = it.id }
    }
}
