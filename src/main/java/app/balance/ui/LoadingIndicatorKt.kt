package app.balance.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.f_2
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun LoadingIndicator(
    color: Color = MaterialTheme.colors.i(),
    style: LoadingStyle = LoadingStyle.Wave,
    size: Float = 28f,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = f_2.o(modifier, size),
        contentAlignment = Alignment.TopStart
    ) {
        // The update block does nothing, so later changes to color or style do not reach the view
        // once it is created.
        AndroidView({ context ->
            val lottieView = dr.b_2(context)
            val indicatorDrawable = when (style) {
                LoadingStyle.Wave -> hr.e_2()
                LoadingStyle.Ellipse -> hr.b_2()
                LoadingStyle.Text -> hr.c_2()
                LoadingStyle.BubbleWave -> hr.o_2()
            }
            lottieView.setIndeterminateDrawable(indicatorDrawable)
            // Channels scale from 0..1 to 0..255 and truncate, so 0.5 gives 127. Alpha is dropped,
            // so the tint is always opaque.
            lottieView.setColor(
                android.graphics.Color.rgb(
                    (color.red * 255).toInt(),
                    (color.green * 255).toInt(),
                    (color.blue * 255).toInt()
                )
            )
            lottieView
        }, update = {})
    }
}
