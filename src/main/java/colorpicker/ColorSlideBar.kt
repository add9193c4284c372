/*
 * Draws a horizontal color slider and reports the knob position to the caller as a fraction from 0
 * to 1. A touch or drag sets that fraction from the finger's x position over the measured width.
 * The LaunchedEffect then passes each new value to onProgress, including the starting 1f on first
 * composition. The canvas paints a checkerboard, then the gradient over it, then a white knob
 * placed along the same inset range the gradient spans.
 */
package colorpicker

import android.view.MotionEvent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import kotlin.math.ceil

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ColorSlideBar(colors: List<Color>, onProgress: (Float) -> Unit) {

    // Starting at 1f puts the knob at the right end.
    val xProgress = remember { mutableFloatStateOf(1f) }

    // Width in pixels, written by onSizeChanged once the bar is laid out.
    val width = remember { mutableIntStateOf(0) }
    LaunchedEffect(xProgress.floatValue) {
        onProgress(xProgress.floatValue)
    }

    val modifier1 = Modifier.fillMaxWidth()
    val modifier2 = modifier1.height(22.dp)
    val modifier3 = modifier2.onSizeChanged { width.intValue = it.width }
    val modifier4 = modifier3.pointerInteropFilter {
        when (it.action) {
            // For example, x = 150 on a 300 px bar gives 0.5. Drags past either edge clamp to 0 or
            // 1.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> xProgress.floatValue =
                (it.x / width.intValue).coerceIn(0f, 1f)
        }
        // Returning true consumes every event, so MOVE events keep arriving after DOWN.
        true
    }

    Canvas(
        modifier = modifier4
            .clipToBounds()
            .clip(RoundedCornerShape(100))
            .border(0.2.dp, Color.LightGray, RoundedCornerShape(100))
    ) {
        // checkerboard background, three rows of square boxes
        val litersBoxSize = size.height / 3

        // Columns are rounded up, plus one, so the last column covers the right edge. A 300×30 bar
        // gives 10 px boxes and 31 columns.
        val dotBoxesVertical = ceil(size.width / litersBoxSize).toInt() + 1

        for (vertDots in 0 until dotBoxesVertical) {
            for (horDots in 0..2) {
                drawRect(
                    color = if ((horDots + vertDots) % 2 == 0) Color.LightGray else Color.White,
                    topLeft = Offset(vertDots * litersBoxSize, horDots * litersBoxSize),
                    size = Size(litersBoxSize, litersBoxSize)
                )
            }
        }

        // The gradient is inset by half the height on each side, which matches the knob center's
        // range. At 300×30 and progress 0.5, the knob center is 15 + 0.5 × 270 = 150.
        drawRect(
            brush = Brush.horizontalGradient(
                colors,
                startX = size.height / 2,
                endX = size.width - size.height / 2
            )
        )

        //slide
        drawCircle(
            color = Color.White,
            radius = 20f,
            center = Offset(
                x = (size.height / 2) + xProgress.floatValue * (size.width - size.height),
                y = size.height / 2
            )
        )
    }

}
