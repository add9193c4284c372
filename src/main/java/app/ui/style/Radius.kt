/*
 * Describes per-corner rounding in two units and converts it to a Compose RoundedCornerShape:
 * Absolute values become dp, Percentage values become CornerSize percentages, and toShape is just
 * another name for the same conversion.
 */
package app.ui.style

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

sealed class Radius {
    /**
     * Each Int is a percent of the shape's shorter side and must lie in 0..100 or CornerSize
     * throws; e.g. 50 on a 100 by 40 pixel box rounds that corner by 20 pixels.
     */
    data class Percentage(
        val topStart: Int = 0,
        val topEnd: Int = 0,
        val bottomEnd: Int = 0,
        val bottomStart: Int = 0
    ) : Radius()

    data class Absolute(
        val topStart: Float = 0f,
        val topEnd: Float = 0f,
        val bottomEnd: Float = 0f,
        val bottomStart: Float = 0f,
    ) : Radius()

}

fun Radius.toCornerRadii(): RoundedCornerShape {
    return when (this) {
        is Radius.Absolute -> RoundedCornerShape(
            topStart = topStart.dp,
            topEnd = topEnd.dp,
            bottomEnd = bottomEnd.dp,
            bottomStart = bottomStart.dp
        )

        is Radius.Percentage -> RoundedCornerShape(
            topStart = CornerSize(topStart),
            topEnd = CornerSize(topEnd),
            bottomEnd = CornerSize(bottomEnd),
            bottomStart = CornerSize(bottomStart)
        )
    }
}

/**
 * The package cards call the same conversion toShape.
 */
fun Radius.toShape(): RoundedCornerShape = toCornerRadii()
