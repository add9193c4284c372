/*
 * Draws a vertical dashed line along the left edge of the draw area, from top to bottom, in the
 * given color with a 4-pixel round-capped stroke.
 */
package app.invites

import android.graphics.DashPathEffect
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope

class DashedLineDrawer(private val color: Color) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val start = Offset(0.0F, 0.0F)
        val end = Offset(0.0F, drawScope.size.height)
        // The intervals alternate 16 pixels drawn and 16 skipped, with zero phase.
        val dashPathEffect = DashPathEffect(floatArrayOf(16.0F, 16.0F), 0.0F).asComposePathEffect()
        drawScope.drawLine(
            color = color,
            start = start,
            end = end,
            strokeWidth = 4.0F,
            cap = StrokeCap.Round,
            pathEffect = dashPathEffect
        )
    }
}
