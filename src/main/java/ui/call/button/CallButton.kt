/*
 * Draws a circular call button that reacts to dragging rather than tapping, with a slowly pulsing
 * white halo behind it. An infinite transition drives the idle halo's size and alpha. Remembered
 * state for the press flag and the touch circle's size makes the halo and the touch circle
 * recompose as a drag goes on. A drag that reaches the outer edge before release calls onAction,
 * and each release resets the press state.
 */
package ui.call.button

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

@Composable
fun CallButton(
    size: Float,
    buttonColors: ButtonColors,
    onAction: () -> Unit,
    buttonContent: @Composable () -> Unit
) {
    // Truncates the Float size to whole dp. This value is used as the button's diameter.
    val circleRadius = size.toInt()
    // State, so changes recompose the halo into its pressed size and alpha.
    val pressed = remember { mutableStateOf(false) }
    var touchPosition = Offset.Zero
    var dragOffset = Offset.Zero
    // Size in dp of the translucent circle that grows under the finger. It is reset to 0 on
    // release.
    val touchRadius = remember { mutableStateOf(0) }

    // Counts 0 to 1 and back over 1800 ms each way, without end.
    val animationProgress by rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(1800), RepeatMode.Reverse)
    )
    // Size of the outer Box and the largest size either circle can take. With size 60 it is 160.
    val expandedRadius = circleRadius + 100
    // When idle the halo swings between circleRadius and circleRadius + 24 (60 to 84 for size 60).
    // When pressed it jumps to the full expandedRadius.
    val pressedRadius = if (pressed.value) expandedRadius else (circleRadius + animationProgress * 24).toInt()
    // When pressed the alpha is 0.3. When idle it stays at 0.5 until progress 0.7, then fades
    // linearly to 0.41 at progress 1.
    val circleColor = if (pressed.value) 0.3f else if (animationProgress < 0.7f) 0.5f else 0.5f - (animationProgress - 0.7f) * 0.3f

    Box(
        modifier = Modifier.size(expandedRadius.dp),
        contentAlignment = Alignment.Center,

        ) {
        // Background pulse effect
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(Color.White.copy(alpha = circleColor))
                .size(pressedRadius.dp)
        )
        // Pressed circle
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.3f))
                .size(touchRadius.value.dp)

        )
        // Dragging far enough towards the outer edge triggers the action on release
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .size(circleRadius.dp)
                .background(buttonColors.backgroundColor(true).value)
                .pointerInput(Unit) {
                    // Only drags reach this handler, so a plain tap never calls onAction.
                    detectDragGestures(
                        onDragStart = {
                            touchPosition = it
                            dragOffset = Offset.Zero
                            pressed.value = true
                        },
                        onDragEnd = {
                            if (expandedRadius - touchRadius.value < 5) onAction()
                            pressed.value = false
                            touchRadius.value = 0
                        },
                        onDrag = { _, dragAmount ->
                            dragOffset += dragAmount
                            val distance = (dragOffset.getDistance() / 1.4).toInt()
                            touchRadius.value = if (distance > expandedRadius) expandedRadius else distance
                        }
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // The content is centred in the inner circle over the button background.
            buttonContent()
        }
    }
}
