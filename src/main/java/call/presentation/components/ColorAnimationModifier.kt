/*
 * Paints a background that either cycles slowly through the theme's palette as a gradient or stays
 * the flat theme background. A palette is chosen from whether the theme is dark. Each color runs a
 * repeating animation toward the next color, and the current values form one linear gradient.
 */
package call.presentation.components

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import app.ui.compose.ThemeLocals

/**
 * Animated gradient background built from the theme's palette when [enabled],
 * otherwise the plain theme background.
 */
fun Modifier.colorAnimationModifier(enabled: Boolean): Modifier = composed {
    // The dark theme uses darkColors and any other theme uses lightColors.
    val backgroundColor = if (ThemeLocals.themeColors.current.isDark()) {
        ColorPalettes.darkColors
    } else {
        ColorPalettes.lightColors
    }
    // This and the per-color animations are created before the enabled check, so toggling enabled
    // does not change which remembered calls run.
    val infiniteTransition = rememberInfiniteTransition()
    // Each color animates towards the next one in the palette
    val colors = backgroundColor.mapIndexed { index, startColor ->
        val endColor = backgroundColor[(index + 1) % backgroundColor.size]
        // The target wraps around with modulo: with three colors, 0 goes to 1, 1 goes to 2 and 2
        // goes back to 0. Reverse mode plays each 5000 ms leg forward then back, so one full cycle
        // is 10 seconds.
        infiniteTransition.animateColor(
            initialValue = startColor,
            targetValue = endColor,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 5000,
                ),
                repeatMode = RepeatMode.Reverse,
            ),
            label = "ColorAnimation",
        )
    }
    // Reading each animated value here makes this modifier recompose on every animation frame
    // while enabled.
    val modifierWithGradient = if (enabled) {
        Modifier.background(
            Brush.linearGradient(
                colors = colors.map { it.value },
            )
        )
    } else {
        Modifier.background(ThemeLocals.themeColors.current.background)
    }
    // Appends the chosen background to the receiver's existing chain.
    then(modifierWithGradient)
}
