package geometry

import geometry.Shape.ShapeMath
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max

data class Circle(override val centerX: Float = 0F, override val centerY: Float = 0F, val radius: Float = 0F) : Shape {

  override fun intersects(other: Shape): Boolean {
    val circle = this

    return when (other) {
      is Circle -> {
        val distance = ShapeMath.distanceTo(circle, other)

        return distance <= (circle.radius + other.radius)
      }
      is Rectangle -> {
        // Quick reject using the circle through the rectangle's corners.
        val dist = ShapeMath.distanceTo(circle, other)
        val max = (circle.radius + other.halfDiagonal())

        return if (dist > max) {
          false
        } else {
          // The rectangle's reach along the center line acts as a radius; opposite angles give the
          // same edgeDistance.
          val fakeCircleRadius = other.edgeDistance(ShapeMath.angleTo(circle, other))

          // That reach misses a side away from the center line, so the gap from the circle's center
          // to the nearest point of the rectangle decides too.
          dist <= (circle.radius + fakeCircleRadius) ||
            hypot(max(abs(other.centerX - centerX) - other.width / 2, 0F), max(abs(other.centerY - centerY) - other.height / 2, 0F)) <= radius
        }
      }
    }
  }
}
