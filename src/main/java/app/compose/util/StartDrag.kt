/*
 * Pairs a pointer id with an optional offset for beginning a drag.
 */
package app.compose.util

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId

data class StartDrag(
    val id: PointerId,
    val offset: Offset?,
)
