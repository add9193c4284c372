/*
 * Draws a circular hue wheel that fades toward white (dark theme) or black (light theme) at its
 * center, lets the user touch or drag to pick a color, and reports the result through
 * onPickedColor. Touch handling writes pickedColor and the knob position into shared state. A
 * LaunchedEffect keyed on that color and on both slider states recomputes the reported color
 * whenever any of them changes. The saturation slider blends the wheel color toward the opposite
 * extreme, and the value slider sets alpha; selectedColor is only classified and logged.
 */
package colorpicker

import android.util.Log
import android.view.MotionEvent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import kotlin.math.atan2
import kotlin.math.roundToInt
import kotlin.math.sqrt
import app.ephone.rainbow.ColorTransition
import app.ephone.rainbow.RainbowPalette
import androidx.compose.foundation.layout.fillMaxWidth
import optional.Empty
import optional.Loaded
import optional.Optional

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CircleColorPicker(
  modifier: Modifier = Modifier,
  showValueSlider: Boolean,
  showSaturationSlider: Boolean,
  isDark: Boolean,
  onPickedColor: (pickedColor: Color) -> Unit,
  selectedColor: Optional<Color> = Empty,
) {
  // Half the measured canvas width, 0 until onSizeChanged runs; all touch and knob math measures
  // from (radius, radius).
  val radius = remember { mutableStateOf(0f) }
  // Reading radius during composition keys this remember, so a size change drops the old knob
  // position and resets the knob to the wheel center.
  val pickedCenter = remember(radius.getRadius()) { mutableStateOf(Offset(radius.getRadius(), radius.getRadius())) }
  // Starts at the wheel's center color, which matches the radial overlay drawn below.
  val pickedColor = remember { mutableStateOf(if(isDark) Color.White else Color.Black) }
  // Set from the saturation slider as 1 minus its progress.
  val saturation = remember { mutableStateOf(0f) }
  val value = remember { mutableStateOf(1f) }
  // Runs on first composition too, so the caller gets the initial color at once. The blend uses
  // !isDark, the opposite direction from the wheel: in dark mode this pulls toward black, matching
  // the slider's black-to-color gradient. Example: dark theme, red 200, saturation 0.5 gives red
  // 100.
  LaunchedEffect(saturation.getSaturation(), pickedColor.value, value.value) {
    val r = pickedColor.value.toArgb() shr 16 and 0xFF
    val g = pickedColor.value.toArgb() shr 8 and 0xFF
    val b = pickedColor.value.toArgb() and 0xFF
    onPickedColor(Color(
      red = saturationChanel(saturation.getSaturation(), r, !isDark),
      green = saturationChanel(saturation.getSaturation(), g, !isDark),
      blue = saturationChanel(saturation.getSaturation(), b, !isDark),
      alpha = (value.value * 255).roundToInt(),
    ))
  }

  LaunchedEffect(selectedColor) {
    when (selectedColor) {
      is Empty -> {}
      is Loaded -> {
        val colorInt = selectedColor.value.toArgb()
        // Alpha is discarded; only r, g and b drive the classification.
        val (_, r, g, b) = arrayOf(colorInt shr 24 and 0xFF, colorInt shr 16 and 0xFF, colorInt shr 8 and 0xFF, colorInt and 0xFF)
        // Logs which hue range the selected color falls into
        val colorRange = if (r > 126 || (r > g && r > b)) {
          // Example: 200, 50, 100 passes the red test, and g < b picks PurpleToRed; a gray such as
          // 50, 50, 50 fails all three tests and falls to the final RedToYellow.
          if (g <= b && g < b) {
            ColorTransition.PurpleToRed
          } else {
            ColorTransition.RedToYellow
          }
        } else if (g > 126 || (g > r && g > b)) {
          if (r <= b && b > r) {
            ColorTransition.GreenToCyan
          } else {
            ColorTransition.YellowToGreen
          }
        } else if (b > 126 || (b > g && b > r)) {
          if (r <= g && g > r) {
            ColorTransition.CyanToBlue
          } else {
            ColorTransition.BlueToPurple
          }
        } else {
          ColorTransition.RedToYellow
        }
        // The range is only logged; no picker state changes.
        Loaded(Log.e("COLOR_RANGE", colorRange.name))
      }
    }
  }

  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The filter returns true for every event, so the canvas consumes them all; only down and move
    // update the pick, so the last pick stays after release.
    Canvas(
      modifier = modifier
        .size(200.dp)
        .onSizeChanged { intSize -> radius.value = intSize.width / 2f }
        .pointerInteropFilter { motionEvent ->
          if (motionEvent.action == MotionEvent.ACTION_DOWN || motionEvent.action == MotionEvent.ACTION_MOVE) {
            // With y growing downward, atan2 gives angles in (-180, 180] that rise clockwise from
            // the positive x axis; adding 360 and taking the remainder maps them to [0, 360), then
            // to a [0, 1) fraction.
            val degrees = Math.toDegrees(atan2(motionEvent.y - radius.getRadius(), motionEvent.x - radius.getRadius()).toDouble())
            val dx = motionEvent.x - radius.getRadius()
            val dy = motionEvent.y - radius.getRadius()
            val distance = sqrt(dy * dy + dx * dx)
            // 1 at the center of the wheel, 0 at its edge
            val centerFactor = 1 - (distance / radius.getRadius()).coerceIn(0f, 1f)
            val (huePosition, colorTransition) = hueSector(((degrees + 360) % 360 / 360f).toFloat())
            // Each sector holds one channel at 255 and one at 0, ramps the third by huePosition,
            // then pulls all three toward the center color by centerFactor. Example: light theme,
            // RedToYellow, huePosition 0.5 at the rim gives 255, 128, 0; at the center every
            // channel becomes 0.
            val col = when (colorTransition) {
              ColorTransition.RedToYellow -> Color(
                saturationChanel(centerFactor, 255, isDark),
                mix(255f * huePosition, isDark, centerFactor).roundToInt(),
                saturationChanel(centerFactor, 0, isDark),
              )
              ColorTransition.YellowToGreen -> Color(
                mix((1 - huePosition) * 255, isDark, centerFactor).roundToInt(),
                saturationChanel(centerFactor, 255, isDark),
                saturationChanel(centerFactor, 0, isDark),
              )
              ColorTransition.GreenToCyan -> Color(
                saturationChanel(centerFactor, 0, isDark),
                saturationChanel(centerFactor, 255, isDark),
                mix(255 * huePosition, isDark, centerFactor).roundToInt(),
              )
              ColorTransition.CyanToBlue -> Color(
                saturationChanel(centerFactor, 0, isDark),
                mix((1 - huePosition) * 255, isDark, centerFactor).roundToInt(),
                saturationChanel(centerFactor, 255, isDark),
              )
              ColorTransition.BlueToPurple -> Color(
                mix(255 * huePosition, isDark, centerFactor).roundToInt(),
                saturationChanel(centerFactor, 0, isDark),
                saturationChanel(centerFactor, 255, isDark),
              )
              ColorTransition.PurpleToRed -> Color(
                saturationChanel(centerFactor, 255, isDark),
                saturationChanel(centerFactor, 0, isDark),
                mix((1 - huePosition) * 255, isDark, centerFactor).roundToInt(),
              )
            }
            pickedColor.value = col
            // Touches beyond the rim are projected onto it along the same direction. Example:
            // radius 100, touch at (250, 100) gives distance 150 and a knob at (200, 100). The
            // exact center takes the else branch, so distance 0 is never divided by.
            pickedCenter.value = if (distance > radius.getRadius()) Offset(radius.getRadius() + dx * radius.getRadius() / distance, radius.getRadius() + dy * radius.getRadius() / distance) else Offset(motionEvent.x, motionEvent.y)
          }
          true
        }
    ) {
      drawRect(brush = Brush.sweepGradient(RainbowPalette.colors))
      drawRect(
        brush = ShaderBrush(
          RadialGradientShader(
            center = Offset(size.width / 2, size.height / 2),
            colors = listOf(if (isDark) Color.White else Color.Black, Color.Transparent),
            radius = size.width / 2
          )
        )
      )
      drawPickedKnob(pickedColor.value, pickedCenter.value)
    }
    if (showSaturationSlider) {
      Spacer(modifier = Modifier.height(16.dp))
      // Progress 0 gives saturation 1, the full blend, matching the slider's first gradient color.
      ColorSlideBar(colors = listOf(if(isDark) Color.Black else Color.White, pickedColor.value), onProgress = {getPercentage -> saturation.value = 1 - getPercentage })
    }
    if (showValueSlider) {
      Spacer(modifier = Modifier.height(16.dp))
      // Progress becomes the alpha fraction; 0.5 gives alpha 128 in the reported color.
      ColorSlideBar(colors = listOf(Color.Transparent, pickedColor.value), onProgress = {getPercentage -> value.value = getPercentage }, )
    }
  }
}

fun MutableState<Float>.getRadius() = this.value

fun MutableState<Float>.getSaturation() = this.value

/**
 * Rounds mix to an integer channel; the wheel uses it with 0 and 255 for each sector's fixed
 * channels.
 */
fun saturationChanel(saturation: Float, colorChanel: Int, isAdd: Boolean) =
  mix(colorChanel.toFloat(), isAdd, saturation).roundToInt()

fun mix(
  colorChanel: Float,
  isAdd: Boolean,
  saturation: Float
): Float {
  // isAdd moves the channel toward 255, otherwise toward 0, by the fraction saturation. Example:
  // channel 100 at saturation 0.5 gives 177.5 when adding and 50 when subtracting; 0 leaves it
  // unchanged and 1 reaches the extreme.
  return if (isAdd) colorChanel.plus((255 - colorChanel).times(saturation)) else colorChanel.minus(colorChanel.times(saturation))
}
