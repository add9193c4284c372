package shapeUtils

import dragdrop.contacts.ContentShape
import e2.c_2
import geometry.Circle
import geometry.Rectangle
import overlay.Shape
import app.ui.subcompose.n_2
import app.ui.subcompose.o_2

/**
 * Converts the layout's bounds to an overlay [Shape].
 *
 * Mapping:
 * - x, y -> the given offset converted by the layout, or the layout's own position
 * - Circle -> radius = width / 2
 * - Rectangle -> width, height
 */
fun n_2.toShape(contentShape: ContentShape, boxed: c_2?): Shape {
    val rect = o_2.b(this)
    // A non-null boxed offset takes priority, and null falls back to the layout's own position.
    val center = boxed?.let { R(it.a) } ?: o_2.e(this)
    // The size comes from the bounds' edge differences. For example, c 140 and a 100 give width
    // 40.
    val width = rect.c - rect.a
    val height = rect.d - rect.b
    val x = c_2.e(center)
    val y = c_2.f(center)

    return when (contentShape) {

        // The radius uses width alone and ignores height, so width 40 gives radius 20.
        ContentShape.Circle ->
            Circle(x, y, width / 2f)

        ContentShape.Rectangle ->
            Rectangle(x, y, width, height)
    }
}
