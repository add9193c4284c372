/*
 * Describes an axis-aligned rectangle by its center and size and tests overlap with other shapes.
 * Circles go to Circle's own test. For two rectangles, centers farther apart than both half
 * diagonals rule out contact; otherwise the center distance is compared with each rectangle's
 * reach from edgeDistance, with a per-axis overlap check as fallback.
 */
package geometry

import geometry.Shape.ShapeMath
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

data class Rectangle(
  override val centerX: Float = 0F,
  override val centerY: Float = 0F,
  val width: Float = 0F,
  val height: Float = 0F
) :
  Shape {

  override fun intersects(other: Shape): Boolean {
    return when (other) {
      is Circle -> other.intersects(this)
      is Rectangle -> {
        val rect = this

        val dist = ShapeMath.distanceTo(rect, other)
        val max = (halfDiagonal() + other.halfDiagonal())

        return if (dist > max) {
          false
        } else {
          val angle = ShapeMath.angleTo(rect, other)
          val rect1FakeCircleRadius = edgeDistance(angle)
          val rect2FakeCircleRadius = other.edgeDistance(angle)

          dist <= (rect1FakeCircleRadius + rect2FakeCircleRadius) ||
            (abs(other.centerX - centerX) <= (width + other.width) / 2 &&
              abs(other.centerY - centerY) <= (height + other.height) / 2)
        }
      }
    }
  }

  /**
   * Reach from the center to the border along angle: inside the wedges around 0 and 180 degrees
   * bounded by the diagonals it hits a vertical side, so half width over cos is used, otherwise
   * half height over sin; e.g. width 4, height 2 at 0 degrees gives 2.
   */
  fun edgeDistance(angle: Angle): Float {
    val diagAngle = diagonalAngle() // Normalized diagonal angle (how high up is this in comparision to angle x)
    val inverseDiagAngle = Angle.normalize(360F - diagAngle.degrees)
    val isAngleContained = angle.coversArc(diagAngle, inverseDiagAngle)
      || angle.coversArc(
      Angle.normalize(180F - diagonalAngle().degrees), // 180 => looking in x direction
      Angle.normalize(180F + diagonalAngle().degrees) // invert y-axis (diagonal down)
    )

    return abs(
      if (isAngleContained)
        width / 2 / cos(angle.degrees * (Math.PI / 180).toFloat()) // when horizontal
      else
        height / 2 / sin(angle.degrees * (Math.PI / 180).toFloat()) // when vertical
    )
  }

  fun diagonalAngle(): Angle {
    val angle = atan2(height / 2, width / 2) * (180 / Math.PI).toFloat()

    return Angle.normalize(angle)
  }

  fun halfDiagonal(): Float {
    return sqrt((width / 2).pow(2) + (height / 2).pow(2))
  }
}
