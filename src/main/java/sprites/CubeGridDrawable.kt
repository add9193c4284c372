package sprites

import android.graphics.Canvas

/**
 * A three by three grid of squares that shrink and grow in a diagonal wave.
 */
class CubeGridDrawable : SpriteDrawable(1300L) {
    override fun drawFrame(canvas: Canvas) {
        val cell = minOf(bounds.width(), bounds.height()) / 3f
        for (row in 0 until 3) {
            for (col in 0 until 3) {
                val size = cell * (1f - pulse((row + col) * 0.1f))
                val cx = bounds.left + cell * col + cell / 2f
                val cy = bounds.top + cell * row + cell / 2f
                canvas.drawRect(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f, paint)
            }
        }
    }
}
