/*
 * Bias-based alignment that mirrors the horizontal axis for right-to-left layouts. It comes in
 * three forms: a two-axis form on packed Longs, and single-axis Horizontal and Vertical forms on
 * Ints. Each form computes (1 + bias) * (space - size) / 2 per axis and rounds the result to the
 * nearest Int. A negative remaining space, where the content is larger than the space, gives a
 * negative offset for a center or end bias.
 */
package app.compose.alignment

import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class BiasAlignment(
    private val horizontalBias: Float,
    private val verticalBias: Float
) : Alignment {
    override fun align(
        size: Long,
        space: Long,
        layoutDirection: LayoutDirection
    ): Long {
        // Sizes and offsets are packed as width/x in the high and height/y in the low 32 bits
        val centerX = ((space shr 32).toInt() - (size shr 32).toInt()) / 2.0f
        val centerY = (space.toInt() - size.toInt()) / 2.0f
        // In Rtl the horizontal bias is negated, so start (-1) lands at the right edge. For
        // example, space 100, size 40 and bias -1 become (1 + 1) * 30 = 60.
        val resolvedHorizontalBias = if (layoutDirection == LayoutDirection.Ltr) {
            horizontalBias
        } else {
            -1 * horizontalBias
        }
        val x = (resolvedHorizontalBias + 1) * centerX
        val y = (verticalBias + 1) * centerY

        // The result uses the same packing as the inputs. The low half is masked so that a
        // negative y cannot overwrite the x bits.
        return (x.roundToInt().toLong() shl 32) or (y.roundToInt().toLong() and 0xFFFFFFFFL)
    }

    /**
     * Biases are compared with Float compareTo, so this stays consistent with the
     * floatToIntBits-based hashCode for NaN and for -0f.
     */
    override fun equals(other: Any?): Boolean = if (this === other) true
    else if (other !is BiasAlignment) false
    else if (horizontalBias.compareTo(other.horizontalBias) != 0) false
    else 0 == verticalBias.compareTo(other.verticalBias)

    override fun hashCode(): Int =
        java.lang.Float.floatToIntBits(horizontalBias) * 31 +
                java.lang.Float.floatToIntBits(verticalBias)

    override fun toString() = "BiasAlignment(horizontalBias=$horizontalBias, " +
            "verticalBias=$verticalBias)"


    /**
     * Vertical takes no layout direction, so bias -1 always yields offset 0 at the top.
     */
    class Vertical(private val bias: Float) : Alignment.VerticalAlignment {
        /**
         * roundToInt rounds halves up. For example, space 11, size 10 and bias 0 give 0.5, which
         * becomes 1.
         */
        override fun align(size: Int, space: Int): Int =
            ((1 + bias) * ((space - size) / 2.0f)).roundToInt()

        override fun equals(other: Any?): Boolean = if (this === other) true
        else if (other !is Vertical) false
        else 0 == bias.compareTo(other.bias)

        override fun hashCode(): Int = java.lang.Float.floatToIntBits(bias)

        override fun toString(): String = "Vertical(bias=$bias)"
    }

    class Horizontal(private val bias: Float) : Alignment.HorizontalAlignment {
        override fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int {
            // Horizontal resolves direction the same way as the two-axis form: in Rtl, bias 1
            // yields offset 0.
            val resolvedBias = if (layoutDirection == LayoutDirection.Ltr) bias else -1 * bias
            return ((1 + resolvedBias) * ((space - size) / 2.0f)).roundToInt()
        }

        override fun equals(other: Any?): Boolean = if (this === other) true
        else if (other !is Horizontal) false
        else 0 == bias.compareTo(other.bias)

        override fun hashCode(): Int = java.lang.Float.floatToIntBits(bias)

        override fun toString(): String = "Horizontal(bias=$bias)"
    }
}
