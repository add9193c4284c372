package indicator

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ProgressBar
import sprites.SpriteDrawable

/**
 * An indeterminate progress bar that runs one of the sprite animations in a single color.
 */
class LoadingIndicatorView(context: Context) : ProgressBar(context) {
    private var color: Int = android.graphics.Color.WHITE

    init {
        isIndeterminate = true
    }

    override fun setIndeterminateDrawable(d: Drawable?) {
        super.setIndeterminateDrawable(d)
        (d as? SpriteDrawable)?.let {
            it.color = color
            it.start()
        }
    }

    fun setColor(color: Int) {
        this.color = color
        (indeterminateDrawable as? SpriteDrawable)?.color = color
    }
}
