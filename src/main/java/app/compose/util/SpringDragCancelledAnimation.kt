/*
 * Springs a cancelled drag item from its drop offset back to zero, and exposes the moving offset
 * and the item so callers can draw it while the spring runs.
 */
package app.compose.util

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset

class SpringDragCancelledAnimation : DragCancelledAnimation {

    private val stiffness = 400f
    private val offsetAnimatable = Animatable(initialValue = Offset.Zero, typeConverter = Offset.VectorConverter)
    private val dragItemState = mutableStateOf<DragItemInfo?>(value = null)

    override suspend fun dragCancelled(dragItem: DragItemInfo, targetOffset: Offset) {
        dragItemState.value = dragItem
        // Snapping first makes the spring start at the drop point, not where an earlier animation
        // ended.
        offsetAnimatable.snapTo(targetValue = targetOffset)
        offsetAnimatable.animateTo(targetValue = Offset.Zero, animationSpec = spring(stiffness = stiffness, visibilityThreshold = Offset(0.5f, 0.5f)))
        // Cleared once the spring settles within 0.5 of zero on each axis.
        dragItemState.value = null
    }

    override fun getTargetOffset(): Offset {
        return offsetAnimatable.value
    }

    override fun getDragItem(): DragItemInfo? {
        return dragItemState.value
    }
}
