package app.ui.toast

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

/**
 * Toasts drawn as a rounded pill in the given tint color, with an optional icon before the text.
 */
object CustomToast {
    /** Typeface of every toast text. */
    var typeface: Typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL)

    /**
     * Builds the toast; the caller shows it. The icon is tinted with textColor and left out when
     * withIcon is false or the icon is null.
     */
    fun make(
        context: Context,
        message: CharSequence,
        icon: Drawable?,
        tintColor: Int,
        textColor: Int,
        duration: Int,
        withIcon: Boolean,
    ): Toast {
        fun dp(value: Int): Int = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics
        ).toInt()

        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dp(16), dp(10), dp(16), dp(10))
            background = GradientDrawable().apply {
                cornerRadius = dp(24).toFloat()
                setColor(tintColor)
            }
        }
        if (withIcon && icon != null) {
            val iconView = ImageView(context).apply {
                setImageDrawable(icon.mutate().apply { setColorFilter(textColor, PorterDuff.Mode.SRC_IN) })
            }
            layout.addView(iconView, LinearLayout.LayoutParams(dp(24), dp(24)).apply { marginEnd = dp(8) })
        }
        val textView = TextView(context).apply {
            text = message
            setTextColor(textColor)
            typeface = this@CustomToast.typeface
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        layout.addView(textView)

        @Suppress("DEPRECATION")
        return Toast(context).apply {
            this.duration = duration
            view = layout
        }
    }
}
