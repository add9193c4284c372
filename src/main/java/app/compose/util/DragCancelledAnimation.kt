package app.compose.util

import androidx.compose.ui.geometry.Offset

/**
 * Brings a dragged item back to its place when its drag is cancelled; while it returns,
 * getDragItem is that item and getTargetOffset its current offset on the way back.
 */
interface DragCancelledAnimation {
    suspend fun dragCancelled(dragItem: DragItemInfo, targetOffset: Offset)

    fun getTargetOffset(): Offset

    fun getDragItem(): DragItemInfo?
}
