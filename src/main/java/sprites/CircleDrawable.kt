package sprites

import android.graphics.Canvas

/**
 * Twelve dots on a ring that grow and shrink in turn.
 */
class CircleDrawable : SpriteDrawable(1200L) {
    override fun drawFrame(canvas: Canvas) {
        val dots = 12
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        val dotRadius = radius / 6f
        for (i in 0 until dots) {
            canvas.save()
            canvas.rotate(i * 360f / dots, bounds.exactCenterX(), bounds.exactCenterY())
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY() - radius + dotRadius,
                dotRadius * pulse(i / dots.toFloat()), paint)
            canvas.restore()
        }
    }
}
