/*
 * Defines the contract Circle and Rectangle implement for overlap tests, plus ShapeMath helpers
 * giving the distance between two centers and the direction from one center to the other as a
 * normalized Angle.
 */
package geometry

import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

sealed interface Shape {
  fun intersects(other: Shape): Boolean

  val centerX: Float

  val centerY: Float

  object ShapeMath {
    fun angleTo(shape: Shape, other: Shape): Angle {
      val angle = atan2(other.centerY - shape.centerY, other.centerX - shape.centerX) * (180 / Math.PI).toFloat()

      return Angle.normalize(angle)
    }

    fun distanceTo(shape: Shape, other: Shape): Float {
      val deltaX = other.centerX - shape.centerX
      val deltaY = other.centerY - shape.centerY

      return sqrt(deltaX.pow(2) + deltaY.pow(2))
    }
  }
}
