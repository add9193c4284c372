/*
 * Holds a Compose mutable offset state for transitions, starting at OffsetValue(0L).
 */
package app.ui.animation

import androidx.compose.runtime.mutableStateOf
import geometry.OffsetValue
import transition.Transition

class OffsetStateHolder(transition: Transition<TransitionState>) : OffsetStateProvider {
    val offsetState = mutableStateOf(OffsetValue(0L))
}
