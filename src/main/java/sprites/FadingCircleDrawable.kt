package sprites

import android.graphics.Canvas

/**
 * Twelve dots on a ring that fade in and out in turn.
 */
class FadingCircleDrawable : SpriteDrawable(1200L) {
    override fun drawFrame(canvas: Canvas) {
        val dots = 12
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        val dotRadius = radius / 6f
        val alpha = paint.alpha
        for (i in 0 until dots) {
            paint.alpha = (alpha * pulse(i / dots.toFloat())).toInt()
            canvas.save()
            canvas.rotate(i * 360f / dots, bounds.exactCenterX(), bounds.exactCenterY())
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY() - radius + dotRadius, dotRadius, paint)
            canvas.restore()
        }
        paint.alpha = alpha
    }
}
