/*
 * Draws a ring-shaped colour picker in Compose: concentric rings split into equal arc segments,
 * where a segment's position sets the hue and a ring's position sets the second colour input.
 * Touches are turned into a segment/ring pair held in one state value. That state drives both the
 * highlighted knob arc and a side effect that reports the picked colour. The ring geometry in the
 * pointer handler and in the drawing code must stay in step, since both derive radii from the same
 * stroke and padding sizes.
 */
package colorpicker

import android.view.MotionEvent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.NoWhenBranchMatchedException
import kotlin.math.atan2
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Opt-in is needed because pointerInteropFilter is marked experimental.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SimpleRingColorPicker(
    modifier: Modifier = Modifier,
    ringWidth: Float,
    ringCount: Int,
    segmentCount: Int,
    onPickedColor: (Color) -> Unit
) {
    val density = LocalDensity.current
    // remember has no keys, so the pixel width is fixed after the first composition even if
    // ringWidth or density changes.
    val strokeWidthPx = remember { with(density) { ringWidth.dp.toPx() } }
    // Half of this is the inset from the canvas edge to the outermost ring; the whole of it is the
    // knob's stroke width. For example, with a 20px stroke and 5dp as 5px, the padding is 25px.
    val strokePaddingPx = remember { with(density) { 5.dp.toPx() } + strokeWidthPx }
    // Holds half the measured width, which the touch handler also uses as the centre's x and y,
    // relying on the square aspect ratio.
    val totalRadius = remember { mutableStateOf(0f) }
    // x is the selected segment, y the selected ring
    val homeSelection = remember { mutableStateOf(IntOffset(0, 0)) }
    val selection = homeSelection.value
    // Keyed on the IntOffset value, so it runs once at start for (0, 0) and again only when the
    // segment or ring actually changes, not on every move event.
    LaunchedEffect(selection) {
        val h = homeSelection.value.x.toFloat() / segmentCount
        val s = (homeSelection.value.y.toFloat() / ringCount).coerceIn(0f, 1f)
        onPickedColor(colorFromHsv(h, s))
    }
    Canvas(
        modifier
            .size(280.dp)
            .aspectRatio(1f)
            .onSizeChanged {
                totalRadius.value = it.width / 2f
            }
            .pointerInteropFilter { event ->
                when (event.action) {
                    // Only down and move update the selection; up, cancel and other actions leave
                    // it unchanged.
                    MotionEvent.ACTION_DOWN,
                    MotionEvent.ACTION_MOVE -> {
                        val x = event.x
                        val y = event.y
                        val distance = sqrt(
                            ((x - totalRadius.value) * (x - totalRadius.value)) + ((y - totalRadius.value) * (y - totalRadius.value))
                        )
                        // Maps distance from centre to a ring index, with ring 0 outermost. The
                        // rings are drawn inside half the padding, so the outer edge is there. With
                        // outer edge 140, stroke 20 and 3 rings, the inner edge is at 80: distance
                        // 140 gives 0, and distance 80 gives 3, which is clamped to 2.
                        val outerRadius = totalRadius.value - strokePaddingPx / 2
                        // The denominator reduces to strokeWidthPx * ringCount. Touches outside
                        // the outer edge or inside the centre hole still select the nearest ring.
                        val ring = ((1 - ((distance - (outerRadius - (strokeWidthPx * ringCount))) / (outerRadius - (outerRadius - (strokeWidthPx * ringCount)))).coerceIn(
                            0f,
                            1f
                        )) * ringCount).toInt().coerceIn(0, ringCount - 1)
                        // atan2 uses screen coordinates with y growing downward, so angles run
                        // clockwise from 3 o'clock, as drawArc's do; adding 360 and taking the
                        // remainder maps the result into [0, 360).
                        var degrees = Math.toDegrees(
                            atan2(
                                (event.y - totalRadius.value).toDouble(),
                                (event.x - totalRadius.value).toDouble()
                            )
                                .toFloat().toDouble()
                        ) + 360.0
                        degrees %= 360.0
                        // For example, a touch straight below the centre gives 90 degrees, which
                        // is segment 3 of 12.
                        val segment = ((degrees / 360.0) * segmentCount).toInt()
                        homeSelection.value = IntOffset(segment.coerceIn(0, segmentCount - 1), ring)
                    }
                    else -> {}
                }
                // Returning true claims every event, so the move events of a drag keep arriving
                // here.
                true
            }
    ) {
        // Draw main view
        for (ringNum in 0 until ringCount) {
            for (segmentNum in 0 until segmentCount) {
                val segSize = 360f / segmentCount
                // Ring 0 is outermost and gets fraction 0, so the second colour input rises toward
                // the centre.
                val brightnessFraction = ringNum.toFloat() / ringCount
                val hueFraction = segmentNum.toFloat() / segmentCount
                // Each oval is inset by padding/2 + stroke/2 + ringNum*stroke and shrunk by twice
                // that, so the stroke, centred on the oval, fills a band exactly one stroke wide.
                // With width 280, stroke 20 and padding 25, ring 1 is inset by 52.5 and is 175
                // across.
                drawArc(
                    color = colorFromHsv(hueFraction,
                        brightnessFraction.coerceIn(0f, 1f))
                    ,
                    startAngle = (segSize * segmentNum),
                    sweepAngle = segSize,
                    useCenter = false,
                    topLeft = Offset(
                        strokePaddingPx / 2 + (strokeWidthPx / 2 + ringNum * strokeWidthPx),
                        strokePaddingPx / 2 + (strokeWidthPx / 2 + ringNum * strokeWidthPx)
                    ),
                    size = Size(
                        this.size.width - 2 * (ringNum * strokeWidthPx) - strokeWidthPx - strokePaddingPx,
                        this.size.height - 2 * (ringNum * strokeWidthPx) - strokeWidthPx - strokePaddingPx
                    ),
                    style = Stroke(width =  strokeWidthPx)
                )
            }
        }
        // Draw overlay knob
        val color = colorFromHsv(
            homeSelection.value.x.toFloat() / segmentCount,
            (homeSelection.value.y.toFloat() / ringCount).coerceIn(0f, 1f)
        ).toArgb()
        // The shadow layer is set on the framework paint reached through asFrameworkPaint.
        drawIntoCanvas {
            val paint = Paint().apply {
                style = PaintingStyle.Stroke
                strokeWidth = strokePaddingPx
            }
            paint.asFrameworkPaint().apply {
                this.color = color
                setShadowLayer(50f, 0f, 0f, Color.Black.copy(0.4f).toArgb())
            }
            // The left, top, right and bottom edges use the same inset as the selected ring's arc
            // above, so the knob lies on that band and spans one segment.
            it.drawArc(
                //Java drawArc starting at 3 0'clock
                homeSelection.value.y * strokeWidthPx + strokeWidthPx / 2 + strokePaddingPx / 2,
                homeSelection.value.y * strokeWidthPx + strokeWidthPx / 2 + strokePaddingPx / 2,
                this.size.width + (homeSelection.value.y * strokeWidthPx + strokeWidthPx / 2 + strokePaddingPx / 2) - homeSelection.value.y * strokeWidthPx * 2 - strokeWidthPx - strokePaddingPx,
                this.size.height + (homeSelection.value.y * strokeWidthPx + strokeWidthPx / 2 + strokePaddingPx / 2) - homeSelection.value.y * strokeWidthPx * 2 - strokeWidthPx - strokePaddingPx,
                360f / segmentCount * homeSelection.value.x,
                360f / segmentCount,
                false,
                paint
            )
        }
    }
}

/**
 * Each of six branches sets one channel to 255 and one to 0 and ramps the third by fr. For
 * example, ordinal 0 with fr 0.5 gives r 255, g 128, b 0.
 */
fun colorFromHsv(hue: Float, saturation: Float): Color {
    var (fr, hj) = hueSector(hue)
    // The saturation argument is halved, so an input of 1 passes 0.5 on.
    val sr = saturation * 0.5f
    val r: Int
    val g: Int
    val b: Int
    when (hj.ordinal) {
        0 -> {
            r = 255
            g = (fr * 255).roundToInt()
            b = (0.0).roundToInt()
        }
        1 -> {
            r = ((1 - fr) * 255).roundToInt()
            g = 255
            b = (0.0).roundToInt()
        }
        2 -> {
            r = (0.0).roundToInt()
            g = 255
            b = (fr * 255).roundToInt()
        }
        3 -> {
            r = (0.0).roundToInt()
            g = ((1 - fr) * 255).roundToInt()
            b = 255
        }
        4 -> {
            r = (fr * 255).roundToInt()
            g = (0.0).roundToInt()
            b = 255
        }
        5 -> {
            r = 255
            g = (0.0).roundToInt()
            b = ((1 - fr) * 255).roundToInt()
        }
        else -> throw NoWhenBranchMatchedException()
    }
    return Color(saturationChanel(sr, r, false), saturationChanel(sr, g, false), saturationChanel(sr, b, false))
}
