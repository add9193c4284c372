/*
 * Compose wrappers around view-based content. ContentBox centers content in a full-size box.
 * LoadingIndicator hosts a LoadingIndicatorView in an AndroidView: the style picks the sprite
 * drawable, and the Compose color is converted to an Android RGB int.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.compose.ThemeLocals
import indicator.LoadingIndicatorView
import sprites.CircleDrawable
import sprites.CubeGridDrawable
import sprites.FadingCircleDrawable
import sprites.WaveDrawable

@Composable
fun ContentBox(content: @Composable () -> Unit) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        content()
    }
}

@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    color: androidx.compose.ui.graphics.Color = ThemeLocals.current.accentColor(),
    style: LoadingIndicatorStyle = LoadingIndicatorStyle.Wave,
    size: Float = 28f
) {
    // size() sets width and height alike, so the default 28f gives a 28 dp square.
    Box(modifier = modifier.size(size.dp)) {
        // The view is built once in factory; update applies style and color, so later changes
        // reach the existing view.
        AndroidView(
            factory = { context -> LoadingIndicatorView(context) },
            update = { view ->
                view.apply {
                    // Each run of update builds a new drawable for the current style and sets it
                    // on the view.
                    setIndeterminateDrawable(
                        when (style) {
                            LoadingIndicatorStyle.FadingCircle -> FadingCircleDrawable()
                            LoadingIndicatorStyle.Circle -> CircleDrawable()
                            LoadingIndicatorStyle.CubeGrid -> CubeGridDrawable()
                            LoadingIndicatorStyle.Wave -> WaveDrawable()
                        }
                    )
                    // Only red, green and blue are scaled from 0..1 to 0..255 and truncated, and
                    // alpha is dropped. Color.Red becomes rgb(255, 0, 0), and a half-transparent
                    // color draws opaque.
                    setColor(
                        android.graphics.Color.rgb(
                            (color.red * 255).toInt(),
                            (color.green * 255).toInt(),
                            (color.blue * 255).toInt(),
                        )
                    )
                }
            }
        )
    }
}
