/*
 * Draws a 32dp circle filled with the theme palette's accent color. While simState is true, it
 * animates in ThemeColorContent built from the same four states. Reading simState.value and
 * colorState.value inside invoke makes Compose recompose this section when either changes.
 */
package app.ephone.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ephone.theme.application.state.ThemeStore
import el.ThemeState

class SmsToggleSection(private val simState: MutableState<Boolean>, private val enabledState: MutableState<Color>, private val colorState: State<ThemeState>, private val themeState: ThemeStore) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        Box(modifier) {
            // Clip comes before background in the chain, so the fill is painted only inside the
            // circle shape.
            val circleModifier = Modifier.clip(CircleShape)
            val accentColor = colorState.value.palette.accentColor

            // colored circle, falls back to a fixed color when the theme has none
            Box(circleModifier.background(accentColor ?: Color.i).size(32.dp))
            // A new ThemeColorContent is constructed on each recomposition and invoked with the
            // AnimatedVisibility scope.
            AnimatedVisibility(simState.value) { ThemeColorContent(simState, enabledState, colorState, themeState)(this) }
        }
    }
}
