/*
 * Groups an id, its DragData, a Shape and a composable lambda into one value.
 */
package dragdrop

import androidx.compose.runtime.Composable
import dragdrop.contacts.DragData
import geometry.Shape

data class DraggingState(
    val id: String,
    val dragData: DragData,
    val shape: Shape,
    val draggingComposableFunction: @Composable () -> Unit,
)
