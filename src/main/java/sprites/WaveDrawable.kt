package sprites

import android.graphics.Canvas

/**
 * Five vertical bars that stretch one after the other.
 */
class WaveDrawable : SpriteDrawable(1200L) {
    override fun drawFrame(canvas: Canvas) {
        val bars = 5
        val barWidth = bounds.width() / (bars * 2f - 1f)
        for (i in 0 until bars) {
            val scale = 0.4f + 0.6f * pulse(i * 0.1f)
            val height = bounds.height() * scale
            val left = bounds.left + i * barWidth * 2f
            val top = bounds.exactCenterY() - height / 2f
            canvas.drawRect(left, top, left + barWidth, top + height, paint)
        }
    }
}
