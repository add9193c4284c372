/*
 * Animates a floating action button's elevation toward a new target, passing animateElevation both
 * the new interaction and one inferred from the animatable's current target.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.DefaultFloatingActionButtonElevation
import androidx.compose.material.animateElevation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp

suspend fun FabElevationAnimation(
    elevationAnimatable: Animatable<Dp, *>,
    defaults: DefaultFloatingActionButtonElevation,
    targetValue: Dp,
    interaction: Interaction?,
) {
    // The first matching branch wins, so if pressed and hovered both equal 8.dp, a current target
    // of 8.dp yields Press; a target that matches no default yields null.
    val lastInteraction = when (elevationAnimatable.targetValue) {
        defaults.pressedElevation -> PressInteraction.Press(Offset.Zero)
        defaults.hoveredElevation -> HoverInteraction.Enter()
        defaults.focusedElevation -> FocusInteraction.Focus()
        else -> null
    }
    elevationAnimatable.animateElevation(
        targetValue,
        lastInteraction,
        interaction,
    )
}
