package shapeUtils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.positionInRoot
import dragdrop.contacts.ContentShape
import geometry.Circle
import geometry.Rectangle
import geometry.Shape

/**
 * Converts the layout's bounds to an overlay [Shape].
 *
 * Mapping:
 * - x, y -> the given offset converted by the layout, or the layout's own position
 * - Circle -> radius = width / 2
 * - Rectangle -> width, height
 */
fun LayoutCoordinates.toShape(contentShape: ContentShape, boxed: Offset?): Shape {
    val rect = boundsInRoot()
    // A non-null boxed offset takes priority, and null falls back to the layout's own position.
    val center = boxed?.let { localToRoot(it) } ?: positionInRoot()
    // The size comes from the bounds' edge differences. For example, right 140 and left 100 give
    // width 40.
    val width = rect.right - rect.left
    val height = rect.bottom - rect.top
    val x = center.x
    val y = center.y

    return when (contentShape) {

        // The radius uses width alone and ignores height, so width 40 gives radius 20.
        ContentShape.Circle ->
            Circle(x, y, width / 2f)

        ContentShape.Rectangle ->
            Rectangle(x, y, width, height)
    }
}
