package colorpicker

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ephone.rainbow.ColorTransition

/**
 * A position round the hue circle (0 up to 1, red at 0) as the rainbow transition it falls in and how far along
 * that transition it is (0 at its start colour, 1 at its end colour): 0.25 gives (0.5, YellowToGreen).
 */
fun hueSector(position: Float): Pair<Float, ColorTransition> {
    val transitions = ColorTransition.values()
    val scaled = position.coerceIn(0f, 1f) * transitions.size
    val index = scaled.toInt().coerceAtMost(transitions.size - 1)
    return (scaled - index) to transitions[index]
}

/** The marker on the picked spot: a white ring round the picked colour, like the slide bars' thumb. */
fun DrawScope.drawPickedKnob(color: Color, center: Offset) {
    drawCircle(color = Color.White, radius = 20f, center = center)
    drawCircle(color = color, radius = 16f, center = center)
}
