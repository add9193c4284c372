/*
 * Declares the alignment contracts. The two-axis align takes a size and an available space, each
 * packed into one Long, and returns an offset packed the same way. HorizontalAlignment and
 * VerticalAlignment work on plain Ints for a single axis. Alignments holds shared preset instances
 * whose biases run from -1 (start or top) through 0 (center) to 1 (end or bottom).
 */
package app.compose.alignment

import androidx.compose.ui.unit.LayoutDirection

interface Alignment {
    /**
     * The implementations here put width or x in the high 32 bits and height or y in the low 32
     * bits of each Long.
     */
    fun align(size: Long, space: Long, layoutDirection: LayoutDirection): Long

    interface HorizontalAlignment {
        fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int
    }

    interface VerticalAlignment {
        fun align(size: Int, space: Int): Int
    }

    object Alignments {
        val TOP_START = BiasAlignment(-1f, -1f)
        val TOP_CENTER = BiasAlignment(0f, -1f)
        val TOP_END = BiasAlignment(1f, -1f)
        val CENTER_START = BiasAlignment(-1f, 0f)
        val CENTER = BiasAlignment(0f, 0f)
        val CENTER_END = BiasAlignment(1f, 0f)
        val BOTTOM_START = BiasAlignment(-1f, 1f)
        val BOTTOM_CENTER = BiasAlignment(0f, 1f)
        val BOTTOM_END = BiasAlignment(1f, 1f)
        val TOP_VERTICAL = BiasAlignment.Vertical(-1f)
        val CENTER_VERTICAL = BiasAlignment.Vertical(0f)
        val BOTTOM_VERTICAL = BiasAlignment.Vertical(1f)
        val START_HORIZONTAL = BiasAlignment.Horizontal(-1f)
        val CENTER_HORIZONTAL = BiasAlignment.Horizontal(0f)
        val END_HORIZONTAL = BiasAlignment.Horizontal(1f)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
