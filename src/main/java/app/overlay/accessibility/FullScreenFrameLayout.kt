/*
 * Provides a FrameLayout, created from the accessibility service, whose measured size follows the
 * physical display instead of the space its parent offers.
 */
package app.overlay.accessibility

import accessibility.AppAccessibilityService
import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import android.widget.FrameLayout

class FullScreenFrameLayout(
    service: AppAccessibilityService
) : FrameLayout(service) {

    // Measures against the real display size, keeping the modes of the given specs
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val windowManager =
            context.getSystemService(
                Context.WINDOW_SERVICE
            ) as WindowManager

        val realSize = Point()

        // getRealSize reports the full display without subtracting system decorations, so a 1080
        // by 2400 screen gives 1080 and 2400 here even when the parent offers less.
        windowManager.defaultDisplay.getRealSize(
            realSize
        )

        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                realSize.x,
                MeasureSpec.getMode(widthMeasureSpec)
            ),
            MeasureSpec.makeMeasureSpec(
                realSize.y,
                MeasureSpec.getMode(heightMeasureSpec)
            )
        )
    }
}
