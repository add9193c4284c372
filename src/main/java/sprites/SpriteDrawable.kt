package sprites

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/**
 * A looping loading animation drawn in one color. Subclasses draw one frame from the cycle
 * fraction (0 to 1).
 */
abstract class SpriteDrawable(private val durationMs: Long) : Drawable(), Animatable {
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected var fraction = 0f
        private set

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = durationMs
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            fraction = it.animatedValue as Float
            invalidateSelf()
        }
    }

    var color: Int
        get() = paint.color
        set(value) {
            paint.color = value
            invalidateSelf()
        }

    abstract fun drawFrame(canvas: Canvas)

    override fun draw(canvas: Canvas) {
        if (bounds.isEmpty) return
        drawFrame(canvas)
    }

    override fun start() {
        if (!animator.isStarted) animator.start()
    }

    override fun stop() {
        animator.cancel()
    }

    override fun isRunning(): Boolean = animator.isRunning

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /** Scale (0 to 1) of a pulse that peaks half a cycle after its delay. */
    protected fun pulse(delay: Float): Float {
        val t = ((fraction - delay) % 1f + 1f) % 1f
        return if (t < 0.5f) t * 2f else (1f - t) * 2f
    }
}
