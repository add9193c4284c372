package geometry

import geometry.Shape.ShapeMath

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

          dist <= (circle.radius + fakeCircleRadius)
        }
      }
    }
  }
}
