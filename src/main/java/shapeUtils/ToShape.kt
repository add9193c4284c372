package shapeUtils

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import dragdrop.contacts.ContentShape
import geometry.Circle
import geometry.Rectangle
import geometry.Shape

/**
 * The outline a dragged item covers in the window: its laid-out bounds moved by the drag offset
 * (the offset is applied after the item is measured, so the bounds don't hold it yet).
 */
fun toShape(coordinates: LayoutCoordinates, contentShape: ContentShape, offset: Offset): Shape {
    val bounds = coordinates.boundsInWindow().translate(offset)
    return when (contentShape) {
        ContentShape.Circle -> Circle(bounds.center.x, bounds.center.y, bounds.minDimension / 2)
        ContentShape.Rectangle -> Rectangle(bounds.center.x, bounds.center.y, bounds.width, bounds.height)
    }
}

/** The top-left corner of the box round the shape, where a copy of the dragged item is drawn. */
fun Shape.topLeft(): Offset = when (this) {
    is Circle -> Offset(centerX - radius, centerY - radius)
    is Rectangle -> Offset(centerX - width / 2, centerY - height / 2)
}
