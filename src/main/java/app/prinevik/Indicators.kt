package app.prinevik

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import sprites.CircleDrawable as CircleIndicator
import sprites.CubeGridDrawable as CubeGridIndicator
import sprites.FadingCircleDrawable as FadingCircleIndicator
import sprites.TypingDrawable as TypingIndicator
import sprites.WaveDrawable as WaveIndicator
import indicator.LoadingIndicatorView

/**
 * A loading placeholder: a full-width, vertically scrollable container that centers a default
 * loading indicator. The arguments are not applied to the indicator.
 */
@Composable fun LoadingPlaceholder(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    style: IndicatorStyle = IndicatorStyle.Wave,
    size: Float = 28f) {
    // Always renders the Wave style at 28dp in the default colour.
    ContentContainer {
        LoadingIndicator()
    }
}

@Composable fun ContentContainer(content: @Composable() () -> Unit) {
    // Lets content taller than the available height scroll instead of clipping.
    Box(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * A tiny wrapper for [LoadingIndicatorView] that you can drop into any Compose tree.
 *
 * @param style which indicator style to show
 * @param color tint colour; its alpha is ignored
 * @param size side length in dp (default 28)
 */
@Composable fun LoadingIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    style: IndicatorStyle = IndicatorStyle.Wave,
    size: Float = 28f) {
    Box(
        modifier = modifier.size(size.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // factory runs only when the view is created, and update does nothing, so later changes to
        // style or color are not shown.
        AndroidView(
            factory = { context ->
                LoadingIndicatorView(context).apply {
                    // The exhaustive when means adding an IndicatorStyle needs a branch here.
                    val indicator = when (style) {
                        IndicatorStyle.FadingCircle -> FadingCircleIndicator()
                        IndicatorStyle.Circle -> CircleIndicator()
                        IndicatorStyle.CubeGrid -> CubeGridIndicator()
                        IndicatorStyle.Wave -> WaveIndicator()
                        IndicatorStyle.Typing -> TypingIndicator()
                    }
                    setIndeterminateDrawable(indicator)
                    setColor(color.toArgb())
                }
            },
            update = NoOpIndicatorListener
        )
    }
}
/**
 * Alpha is dropped. Each channel is scaled to 0–255 and truncated, e.g. 0.5 → 127.
 */
fun Color.toArgb(): Int {
    val red = (this.red * 255).toInt()
    val green = (this.green * 255).toInt()
    val blue = (this.blue * 255).toInt()
    return android.graphics.Color.rgb(red, green, blue)
}
