package sprites

import android.graphics.Canvas

/**
 * Three dots in a row that swell one after the other, as in a "typing" bubble.
 */
class TypingDrawable : SpriteDrawable(1400L) {
    override fun drawFrame(canvas: Canvas) {
        val dots = 3
        val dotRadius = minOf(bounds.width() / (dots * 2f), bounds.height() / 2f)
        for (i in 0 until dots) {
            val cx = bounds.left + dotRadius * (2 * i + 1)
            canvas.drawCircle(cx, bounds.exactCenterY(), dotRadius * pulse(i * 0.16f), paint)
        }
    }
}
