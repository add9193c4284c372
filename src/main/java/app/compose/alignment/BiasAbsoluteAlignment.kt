/*
 * Places content inside a space using a bias on each axis, and never mirrors for layout direction.
 * The layoutDirection argument is ignored, so a horizontal bias of -1 always maps to the left
 * edge, even in right-to-left layouts.
 */
package app.compose.alignment

import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class BiasAbsoluteAlignment(
    private val horizontalBias: Float,
    private val verticalBias: Float,
) : Alignment {
    override fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
        // Sizes and offsets are packed as width/x in the high and height/y in the low 32 bits
        val remainingWidth = (space shr 32).toInt() - (size shr 32).toInt()
        val remainingHeight = space.toInt() - size.toInt()
        val centerX = remainingWidth / 2.0f
        val centerY = remainingHeight / 2.0f

        // Bias -1 gives offset 0, bias 0 gives the center, and bias 1 gives the whole remaining
        // space. For example, space width 100, size 40 and bias 0.5 give 1.5 * 30 = 45.
        val x = (horizontalBias + 1) * centerX
        val y = (verticalBias + 1) * centerY

        // Masking y keeps a negative offset, which occurs when the content is larger than the
        // space, from sign-extending into the x half.
        return (x.roundToInt().toLong() shl 32) or (y.roundToInt().toLong() and 0xFFFFFFFFL)
    }

    /**
     * Float compareTo treats NaN as equal to NaN and 0f as different from -0f. This matches
     * floatToIntBits in hashCode, so equal instances always hash alike.
     */
    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else if (other !is BiasAbsoluteAlignment) false
        else if (horizontalBias.compareTo(other.horizontalBias) != 0) false
        else 0 == verticalBias.compareTo(other.verticalBias)

    override fun hashCode(): Int =
            java.lang.Float.floatToIntBits(horizontalBias) * 31 +
            java.lang.Float.floatToIntBits(verticalBias)

    override fun toString(): String = "BiasAbsoluteAlignment(" +
            "horizontalBias=$horizontalBias, verticalBias=$verticalBias)"
}
