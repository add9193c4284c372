/*
 * Cancellation that carries a priority and the animation state that was running when it was
 * thrown.
 */
package app.lazylayout.pinning

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import java.util.concurrent.CancellationException

class AnimationCancelledException(
    val priority: Int,
    val previousAnimation: AnimationState<Float, AnimationVector1D>
) : CancellationException()
