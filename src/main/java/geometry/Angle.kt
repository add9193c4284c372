/*
 * Holds an angle in degrees and supplies wraparound math: normalize folds a float into the range 0
 * to below 360, and the comparison helpers work on the shorter way around the circle.
 */
package geometry

/**
 * An angle from 0.0 to 360.0 degrees.
 *
 * 1) To create instances use the [Angle.normalize] method.
 *
 * 2) To extract the angle in degree you can simple use [Angle.degrees]
 */
class Angle(val degrees: Float) : Comparable<Angle> {

  /**
   * Example: for 10 and 350, ofA is normalize(-340) = 20 and ofB is 340, so 20 is returned.
   */
  fun smallestDifference(otherAngle: Angle): Angle {
    val ofA = Angle.normalize(degrees - otherAngle.degrees)
    val ofB = Angle.normalize(otherAngle.degrees - degrees)

    return if (ofA > ofB) {
      ofB
    } else ofA
  }

  fun coversArc(angleA: Angle, angleB: Angle): Boolean {
    val arcSize = angleA.smallestDifference(angleB)
    val arcSizeA = angleA.smallestDifference(this)
    val arcSizeB = angleB.smallestDifference(this)

    // True only when neither end lies farther from this angle than the arc spans.
    return arcSize.degrees >= arcSizeA.degrees && arcSize.degrees >= arcSizeB.degrees
  }

  override fun compareTo(other: Angle) = degrees.compareTo(other.degrees)

  override fun equals(other: Any?): Boolean {
    return other != null && other is Angle && other.degrees == degrees
  }

  override fun hashCode(): Int {
    return degrees.hashCode()
  }

  override fun toString(): String {
    return "Angle In Degree: $degrees"
  }

  companion object {
    fun normalize(f: Float): Angle {
      return if (f >= 0F && f < 360F) {
        Angle(f)
      } else if (f >= 360) {
        normalize(f % 360)
      } else if (f < 0F && f > -360) {
        Angle(360 + f)
      } else {
        // For -450, % 360 gives -90, which the recursion turns into 270.
        normalize(f % 360)
      }
    }
  }
}
