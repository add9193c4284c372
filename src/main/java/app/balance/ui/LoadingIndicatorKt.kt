/*
 * Shows an indeterminate loading animation by hosting a LoadingIndicatorView in a Box that is size
 * dp on each side. The style picks which sprite drawable animates. The Compose colour is turned
 * into an Android colour int once, when the view is created, because the update block does
 * nothing.
 */
package app.balance.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import indicator.LoadingIndicatorView
import sprites.CircleDrawable
import sprites.CubeGridDrawable
import sprites.FadingCircleDrawable
import sprites.WaveDrawable

@Composable
fun LoadingIndicator(
    color: Color = MaterialTheme.colors.primary,
    style: LoadingStyle = LoadingStyle.Wave,
    size: Float = 28f,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.size(size.dp),
        contentAlignment = Alignment.TopStart
    ) {
        AndroidView({ context ->
            val lottieView = LoadingIndicatorView(context)
            // As an expression this when must cover every LoadingStyle, so a new style needs a
            // branch here.
            val indicatorDrawable = when (style) {
                LoadingStyle.FadingCircle -> FadingCircleDrawable()
                LoadingStyle.Circle -> CircleDrawable()
                LoadingStyle.CubeGrid -> CubeGridDrawable()
                LoadingStyle.Wave -> WaveDrawable()
            }
            lottieView.setIndeterminateDrawable(indicatorDrawable)
            // Channels in 0..1 are scaled and truncated, so red 0.5 gives 127; alpha is dropped.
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
